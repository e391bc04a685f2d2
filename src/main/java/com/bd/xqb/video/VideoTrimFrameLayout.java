/*
 * Fits the preview to the video's aspect ratio. setVideoSize stores the size and asks for a
 * layout, and onMeasure then shrinks one side of the offered space and measures the children
 * exactly at that size.
 */
package com.bd.xqb.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the preview; once the video size is known it shrinks to the video's aspect ratio within
 * the space it is given.
 */
public class VideoTrimFrameLayout extends FrameLayout {
    private int videoWidth, videoHeight;

    public VideoTrimFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0 && w > 0 && h > 0) {
            // Compares w/h with videoWidth/videoHeight by cross-multiplying in long. With
            // 1080x1080 offered and a 1920x1080 video, the height shrinks to 1080*1080/1920 = 607.
            if ((long) w * videoHeight > (long) h * videoWidth) {
                w = h * videoWidth / videoHeight;
            } else {
                h = w * videoHeight / videoWidth;
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
