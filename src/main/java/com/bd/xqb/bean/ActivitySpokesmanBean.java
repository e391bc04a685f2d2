/*
 * Wraps a spokesman user record and turns its two stored avatar paths into full URLs through
 * JsonUtils.
 */
package com.bd.xqb.bean;

import com.bd.xqb.util.JsonUtils;

public class ActivitySpokesmanBean {

    public ActivitySpokesmanUserBean user;

    /**
     * Requires user to be non-null.
     */
    public String getParentAvatat() {
        return JsonUtils.toFullUrl(user.par_avatar);
    }

    public String getStudentAvatat() {
        return JsonUtils.toFullUrl(user.avatar);
    }

}
