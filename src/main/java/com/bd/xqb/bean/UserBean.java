/*
 * Serializable user profile with nested grade, region, teacher, school, honor and role data.
 * Getters shield views from absent parts: a missing honor gives 0 counts or 无, a missing grade an
 * empty name, a missing region 无. It also serves as an IndexableEntity whose index value is the
 * nickname, and its avatar getters expand stored paths into full URLs through JsonUtils.
 */
package com.bd.xqb.bean;

import android.text.TextUtils;

import com.bd.xqb.util.JsonUtils;

import java.io.Serializable;
import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;

public class UserBean implements Serializable, IndexableEntity {

    public long id, birthday, parent_id;
    public String nickname, avatar, mobile, signature, description, par_avatar, par_name, create_time, title, token, user_id;
    public int sex, status, teach_video_num, follow, video_num, like_video_num, likes, is_follow, is_fans, fans, follows_in_my_follow, likes_in_my_follow;
    public GradeBean grade;
    public RegionBean region;
    public TeacherBean teacher;
    public SchoolBean school;
    public HonorBean honor;
    /**
     * Only the first entry decides the role checks below; further roles are not consulted.
     */
    public List<RoleBean> roles;

    public String hobby;//爱好

    /**
     * A null or empty roles list gives false; isStudent and isVisitor below follow the same rule
     * with their own codes.
     */
    public boolean isTeacher() {
        return roles != null && !roles.isEmpty() && roles.get(0).isTeacher();
    }

    public boolean isStudent() {
        return roles != null && !roles.isEmpty() && roles.get(0).isStudent();
    }

    public boolean isVisitor() {
        return roles != null && !roles.isEmpty() && roles.get(0).isVisitor();
    }

    public String getGradeName() {
        return grade != null ? grade.grade_class : "";
    }

    public int getHonorLevel3() {
        if (honor == null)
            return 0;
        return honor.level3;
    }

    public int getHonorLevel4() {
        if (honor == null)
            return 0;
        return honor.level4;
    }

    public int getHonorLevel2() {
        if (honor == null)
            return 0;
        return honor.level2;
    }

    public int getHonorLevel1() {
        if (honor == null)
            return 0;
        return honor.level1;
    }

    /**
     * Returns the success_num text; a null honor or null or empty text yields 无.
     */
    public String getHonorLevel() {
        if (honor == null || TextUtils.isEmpty(honor.success_num))
            return "无";
        return honor.success_num;
    }

    @Override
    public String getFieldIndexBy() {
        // The nickname is the value the indexable list groups and sorts by.
        return nickname;
    }

    @Override
    public void setFieldIndexBy(String s) {
        nickname = s;
    }

    /**
     * The pinyin value passed in is discarded.
     */
    @Override
    public void setFieldPinyinIndexBy(String s) {

    }

    public String getAvatar() {
        return JsonUtils.toFullUrl(avatar);
    }

    public String getParAvatar() {
        return JsonUtils.toFullUrl(par_avatar);
    }

    /**
     * A zero parent_id falls back to the user's own id, e.g. id 42 with parent_id 0 returns 42.
     */
    public long getParentId() {
        if (parent_id == 0)
            return id;
        return parent_id;
    }

    /**
     * A missing region or path gives 无 rather than an empty string.
     */
    public String getRegionPath() {
        if (region == null || region.region_path == null)
            return "无";
        return region.region_path;
    }

    public String getRegion() {
        if (region == null || region.region == null)
            return "无";
        return region.region;
    }
}
