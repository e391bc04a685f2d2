/*
 * Groups the image upload credentials with the video upload credentials.
 */
package com.bd.xqb.bean;

public class VodVideoUploadAuth {
    
    public VodVideoUploadImageAuth image_upload_info;
    
    public VodVideoUploadVideoAuth video_upload_info;
}
