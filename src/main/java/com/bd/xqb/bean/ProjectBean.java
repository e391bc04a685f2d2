/*
 * Serializable project record with its owner, a user count and the videos under it.
 */
package com.bd.xqb.bean;

import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.util.JsonUtils;

import java.io.Serializable;
import java.util.List;

public class ProjectBean implements Serializable {
    public long id, user_id;
    public String create_time, name, thumb_url, video_id, description;
    public int status;
    public UserBean user;
    public int users;
    public String project_name;
    public List<VideoBean> videos;//该项目下的视频


    /**
     * A null user gives an empty string; otherwise the user's avatar path goes through
     * JsonUtils.toFullUrl.
     */
    public String getUserAvatar() {
        if (user == null)
            return "";
        return JsonUtils.toFullUrl(user.avatar);
    }

    /**
     * Prefixes ApiUrl.siteRoot directly, so thumb_url must be a relative path; a null thumb_url
     * yields siteRoot followed by the text null.
     */
    public String getThumb() {
        return ApiUrl.siteRoot + thumb_url;
    }

}
