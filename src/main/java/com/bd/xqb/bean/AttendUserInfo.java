/*
 * Serializable id and avatar pair; getAvatar expands the stored avatar path through
 * JsonUtils.toFullUrl before returning it.
 */
package com.bd.xqb.bean;

import com.bd.xqb.util.JsonUtils;

import java.io.Serializable;

public class AttendUserInfo implements Serializable {

    public long id;
    public String avatar;

    public String getAvatar() {
        return JsonUtils.toFullUrl(avatar);
    }

}
