/*
 * Holds an uploaded video's ids, status, title, number and URL.
 */
package com.bd.xqb.bean;

public class UploadVideoBean {
    public long id, user_id;
    public String status, title, video_number, video_url;
}
