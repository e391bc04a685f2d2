/* Stand-in for GeTui push SDK's BaseMessage: the app id, client id and package a message belongs to. */
package com.igexin.sdk.message;

public class BaseMessage {
    private String appid;
    private String clientId;
    private String pkgName;

    BaseMessage() {
    }

    BaseMessage(String appid, String clientId, String pkgName) {
        this.appid = appid;
        this.clientId = clientId;
        this.pkgName = pkgName;
    }

    public String getAppid() {
        return appid;
    }

    public String getClientId() {
        return clientId;
    }

    public String getPkgName() {
        return pkgName;
    }
}
