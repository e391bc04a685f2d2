/*
 * Teacher certification fields; the two identity getters prefix ApiUrl.siteRoot to the stored
 * paths to form full addresses.
 */
package com.bd.xqb.bean;

import com.bd.xqb.api.ApiUrl;

public class TeacherBean {
    public String identity_positive, identity_negative, license, organization, supervisor, phone_num, address;

    public String getIdentity_negative() {
        return ApiUrl.siteRoot + identity_negative;
    }

    public String getIdentity_positive() {
        return ApiUrl.siteRoot + identity_positive;
    }

    /**
     * License is returned raw, without the siteRoot prefix used for the identity images.
     */
    public String getLicense() {
        return license;
    }

}
