/*
 * General nested record that MessageBean reuses for category, activity and comment data.
 */
package com.bd.xqb.bean;

public class JsonDataBean {
    public long id;
    public int is_success, type;
    public String category_name, content, success_num, banner;
}
