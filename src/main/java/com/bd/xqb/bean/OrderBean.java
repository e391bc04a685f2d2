/*
 * Holds one order's status, course, user and student contact fields; getStudentThumb expands the
 * thumb path through JsonUtils.
 */
package com.bd.xqb.bean;

import com.bd.xqb.util.JsonUtils;

public class OrderBean {
    public int status, course_id;
    public long user_id;
    public String student_name, student_thumb, student_mobile;

    public String getStudentThumb() {
        return JsonUtils.toFullUrl(student_thumb);
    }
}
