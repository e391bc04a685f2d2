/*
 * Message record with a nested publisher, video and three JsonDataBean parts. Its getters reach
 * into those parts and return a fallback when a part or field is null: an empty string, 0, or a
 * fixed placeholder text, so views can bind them without their own null checks.
 */
package com.bd.xqb.bean;

import com.bd.xqb.util.JsonUtils;

public class MessageBean {

    public long id, project_id, course_id, create_time;
    public String content, title;
    public VideoBean video;
    public UserBean publish;
    public JsonDataBean messageCategory, activity, comments;

    public String getMessageCategoryName() {
        if (messageCategory == null || messageCategory.category_name == null)
            return "未知";
        return messageCategory.category_name;
    }

    public String getPublishAvatar() {
        if (publish == null || publish.avatar == null)
            return "";
        // The avatar path is expanded into a full URL only when present; an absent one gives an
        // empty string rather than a URL.
        return JsonUtils.toFullUrl(publish.avatar);
    }

    public String getPublishNick() {
        if (publish == null || publish.nickname == null)
            return "游客";
        return publish.nickname;
    }

    /**
     * Returns 0 when there is no publisher.
     */
    public long getPublishId() {
        if (publish == null)
            return 0;
        return publish.id;
    }

    public String getCommentContent() {
        if (comments == null || comments.content == null)
            return "";
        return comments.content;
    }

    public long getCommentId() {
        if (comments == null)
            return 0;
        return comments.id;
    }

    public long getActivityId() {
        if (activity == null)
            return 0;
        return activity.id;
    }

    /**
     * The banner is returned as stored, without the toFullUrl step used for the publisher avatar.
     */
    public String getActivityBanner() {
        if (activity == null || activity.banner == null)
            return "";
        return activity.banner;
    }
}
