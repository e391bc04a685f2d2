/*
 * Holds a local video's file path, thumbnail path and duration as a Serializable value.
 */
package com.bd.xqb.bean;

import java.io.Serializable;

public class VideoBeanSd implements Serializable {
    private String videoPath;
    /**
     * Set only by the constructor; unlike the other two fields it has no setter.
     */
    private String thumbPath;
    private long duration;
    
    public VideoBeanSd(String videoPath, String thumbPath, long duration) {
        this.videoPath = videoPath;
        this.thumbPath = thumbPath;
        this.duration = duration;
    }
    
    public long getDuration() {
        return duration;
    }
    
    public String getThumbPath() {
        return thumbPath;
    }
    
    public String getVideoPath() {
        return videoPath;
    }
    
    public void setDuration(long duration) {
        this.duration = duration;
    }
    
    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
