/*
 * Holds a video upload's id, request id, upload address and authorization.
 */
package com.bd.xqb.bean;

public class VodVideoUploadVideoAuth {
    
    public String VideoId;
    
    public String UploadAuth;
    
    public String RequestId;
    
    public String UploadAddress;
}
