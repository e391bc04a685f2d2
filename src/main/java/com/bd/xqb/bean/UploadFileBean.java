/*
 * Holds an uploaded file's id, stored path and file name.
 */
package com.bd.xqb.bean;

public class UploadFileBean {
    public String id, file_path, file_name;
}
