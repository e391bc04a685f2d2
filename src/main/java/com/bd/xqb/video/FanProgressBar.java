/*
 * setProgress clamps the value and invalidates; onDraw then fits a ring and a pie slice, both in
 * translucent white, into the view's smaller side.
 */
package com.bd.xqb.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress shown as a growing pie slice, from the top clockwise; progress is 0..100.
 */
public class FanProgressBar extends View {
    private int progress;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();

    public FanProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped, so 150 draws as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight()), stroke = size / 20;
        oval.set(stroke, stroke, size - stroke, size - stroke);
        paint.setColor(0xCCFFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        canvas.drawOval(oval, paint);
        paint.setStyle(Paint.Style.FILL);
        // -90 degrees is the top, and each percent is 3.6 degrees, so 25 sweeps 90 degrees;
        // useCenter makes the arc a wedge.
        canvas.drawArc(oval, -90, progress * 3.6f, true, paint);
    }
}
