/* Stand-in for GeTui push SDK's UnBindAliasCmdMessage: the serial number and result code of a command (never sent by the stand-in). */
package com.igexin.sdk.message;

public class UnBindAliasCmdMessage extends GTCmdMessage {
    private String sn;
    private String code;

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
