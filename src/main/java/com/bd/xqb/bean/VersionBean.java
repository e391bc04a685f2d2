/*
 * Update info; getApkUrl prefixes ApiUrl.siteRoot to the relative file_path to form the file's
 * full address.
 */
package com.bd.xqb.bean;

import com.bd.xqb.api.ApiUrl;

public class VersionBean {

    public String version, description, file_path;
    public int code, force_update;

    public String getApkUrl() {
        return ApiUrl.siteRoot + file_path;
    }
}
