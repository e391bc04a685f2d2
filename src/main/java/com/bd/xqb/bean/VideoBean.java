/*
 * Carries one video record in public fields whose snake_case names follow the data they are filled
 * from. It also offers a few derived getters: the avatar and teacher thumbnail getters pass their
 * paths through JsonUtils.toFullUrl, while getThumb returns thumb_url unchanged.
 */
package com.bd.xqb.bean;

import com.bd.xqb.util.JsonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so each field type must serialize too: writing a VideoBean fails unless the
 * AttendUserInfo objects in attend_user_info are Serializable as well.
 */
public class VideoBean implements Serializable{
    
    public long id;
    public String project_name;
    public String teacher_thumb;
    public String title;
    public String location;
    public long create_time;
    public String description;
    public String video_url;
    public int  is_comment;
    public long user_id;
    public long likes;
    public String thumb_url;
    public int comments;
    public int is_like;
    public int type;
    public int video_belongs_to_project_owner;
    public int project_category;
    public String project_description;
    public String user_avatar;
    public long project_id;
    public String video_id;
    public String nickname;
    public int status;
    public int attend_user_num;
    public List<AttendUserInfo> attend_user_info;
    public int is_safe;
    public int owner_video;
    public int is_follow;
    public long recommended_teacher;
    public int is_follow_recommended_teacher;
    public int review_status;
    
    public String getTeacherThumb(){
        return JsonUtils.toFullUrl(teacher_thumb);
    }
    
    public String getThumb() {
        return thumb_url;
    }
    
    public String getUserAvatar() {
        return JsonUtils.toFullUrl(user_avatar);
    }
    
    /**
     * True only when review_status is exactly 0; every other value returns false.
     */
    public boolean unReview() {
        return review_status == 0;
    }
}
