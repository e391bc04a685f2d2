/*
 * Serializable course record whose methods format its timestamps for display and answer simple
 * questions about it. Timestamps are in seconds, so each is multiplied by 1000 before DateUtils
 * formats it, and a zero timestamp yields an empty string instead of a date.
 */
package com.bd.xqb.bean;

import com.bd.xqb.util.DateUtils;
import com.bd.xqb.util.DeviceUtils;

import java.io.Serializable;
import java.util.List;

public class ClassBean implements Serializable {
    public long id, course_time, user_id, start_time, end_time;
    public String name, teacher, description, course_location, picture_ids, course_category_name;
    public List<String> picture_urls;
    public int students, course_duration, course_category, reserveOnWaiting, reserveSuccess, is_end;

    /**
     * Compares the owner user_id with the current user through DeviceUtils.
     */
    public boolean isMyClass() {
        return DeviceUtils.isCurrentUser(user_id);
    }

    /**
     * Needs both start and end to be non-zero; if either is 0 the whole range is empty. A
     * start_time of 1 becomes 1000 ms before formatting.
     */
    public String getBmTime() {
        if (start_time != 0 && end_time != 0)
            return DateUtils.formatTime(start_time * 1000, "MM月dd日 HH:mm") + " - " + DateUtils.formatTime(end_time * 1000, "MM月dd日 HH:mm");
        return "";
    }

    public String getSkTime() {
        if (course_time == 0)
            return "";
        return DateUtils.formatTime(course_time * 1000, "MM月dd日 HH:mm");
    }

    /**
     * picture_urls must be non-null; an empty list gives an empty string, otherwise the first URL
     * is used.
     */
    public String getThumb() {
        if (picture_urls.isEmpty())
            return "";
        return picture_urls.get(0);
    }

    public boolean isEnd() {
        // Only is_end equal to 1 counts as ended; any other value does not.
        return is_end == 1;
    }

    public String getSkTimeD() {
        if (course_time == 0)
            return "";
        // The pattern's a and hh ask for an AM/PM marker with a 12-hour clock, formatted through
        // the locale-aware helper.
        return DateUtils.formatTimeLocale(course_time * 1000, "yyyy-MM-dd ahh:mm");
    }

    /**
     * Date-only form of getBmTime joined by a tilde, with the same rule that both times must be
     * non-zero.
     */
    public String getBmTimeD() {
        if (start_time != 0 && end_time != 0)
            return DateUtils.formatTime(start_time * 1000, "yyyy-MM-dd") + " ~ " + DateUtils.formatTime(end_time * 1000, "yyyy-MM-dd");
        return "";
    }
}
