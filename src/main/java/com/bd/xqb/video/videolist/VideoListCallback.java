package com.bd.xqb.video.videolist;

/**
 * Callback with a single no-argument method that carries no data back to the caller.
 */
public interface VideoListCallback {
    void onCallback();
}
