/*
 * Enum of three quality constants, each carrying a short string code returned by `getValue`.
 */
package com.bd.xqb.video.videolist;

/**
 * 视频清晰度类型
 */
public enum  VideoQuality {
    DEFAULT("OD"),
    DOWNLOAD("LD"),
    PLAY("FD");
    VideoQuality(String value){
        mValue = value;
    }
    private String mValue;
    public String getValue(){
        return mValue;
    }
}
