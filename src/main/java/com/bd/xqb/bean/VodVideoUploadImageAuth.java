/*
 * Holds an image upload's ids, URLs, upload address and upload authorization as public strings.
 */
package com.bd.xqb.bean;

public class VodVideoUploadImageAuth {
    
    public String ImageId;
    
    public String FileURL;
    
    public String RequestId;
    
    public String ImageURL;
    
    public String UploadAuth;
    
    public String UploadAddress;
}
