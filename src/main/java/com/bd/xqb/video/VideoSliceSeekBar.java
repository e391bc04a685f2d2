/*
 * Draws a trim range over the frame strip and lets a touch drag whichever handle is nearer. Each
 * move clamps that handle, redraws, and reports both fractions to the listener. The left and right
 * fractions and the dragging flag are the state shared between onTouchEvent and onDraw.
 */
package com.bd.xqb.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Range bar over the frame strip: two handles mark the start and end as fractions (0..1) of the
 * video; the part outside is dimmed. The handles keep at least minGap apart.
 */
public class VideoSliceSeekBar extends View {

    public interface OnRangeChangeListener {
        void onRangeChanged(float left, float right);
    }

    /**
     * Fractions of the view width. minGap stays 0 until setMinGap is called, so until then the
     * handles may meet.
     */
    private float left = 0, right = 1, minGap;
    /** 0 none, 1 left handle, 2 right handle */
    private int dragging;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeChangeListener listener;

    public VideoSliceSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinGap(float minGap) {
        // Capped at 1, so the widest gap that can be asked for is the whole range.
        this.minGap = Math.min(1, minGap);
    }

    public void setOnRangeChangeListener(OnRangeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Handle width is an eighth of the height: at 80 px high, each white bar is 10 px wide and
        // drawn inside the range, and the outline stroke is 5 px.
        float w = getWidth(), h = getHeight(), handle = h / 8;
        float x1 = left * w, x2 = right * w;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, x1, h, paint);
        canvas.drawRect(x2, 0, w, h, paint);
        paint.setColor(Color.WHITE);
        canvas.drawRect(x1, 0, x1 + handle, h, paint);
        canvas.drawRect(x2 - handle, 0, x2, h, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(handle / 2);
        canvas.drawRect(x1, 0, x2, h, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch x as a fraction, clamped to 0..1. The divisor is at least 1, so a zero-width view
        // gives a finite fraction instead of an infinite or NaN one.
        float f = Math.max(0, Math.min(1, event.getX() / Math.max(1, getWidth())));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // the nearer handle moves
                dragging = Math.abs(f - left) <= Math.abs(f - right) ? 1 : 2;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 1) {
                    // The left handle stays between 0 and right - minGap. For example, with right
                    // 0.6 and minGap 0.1, a finger at 0.7 leaves left at 0.5.
                    left = Math.max(0, Math.min(right - minGap, f));
                } else if (dragging == 2) {
                    right = Math.min(1, Math.max(left + minGap, f));
                }
                invalidate();
                if (listener != null) {
                    listener.onRangeChanged(left, right);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
