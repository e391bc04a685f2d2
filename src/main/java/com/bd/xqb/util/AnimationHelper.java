package com.bd.xqb.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class AnimationHelper {
    /**
     * Creates an animator that changes the height of a View.
     *
     * @param view         element to animate
     * @param height       start height in pixels
     * @param targetHeight target height in pixels
     * @return valueAnimator
     */
    private static ValueAnimator animateHeight(final View view, int height, int targetHeight) {
    
        // Each frame writes the animated value into layoutParams.height, so the view must already
        // have layout params. No duration is set, so the animator default applies.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(height, targetHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams     layoutParams = view.getLayoutParams();
                layoutParams.height = val;
                view.setLayoutParams(layoutParams);
            }
        });
        return valueAnimator;
    }
    
    /**
     * Collapses a View hiding it.
     *
     * @param view element to collapse
     */
    public static void collapse(final View view) {
        // Starts from the current laid-out height; a view not yet measured gives 0, so nothing
        // visibly animates.
        int height = view.getHeight();
        ValueAnimator collapseAnimator = animateHeight(view, height, 0);
        collapseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After this the view is GONE with its height left at 0.
                view.setVisibility(View.GONE);
            }
        });
        collapseAnimator.start();
    }
    
    /**
     * Expands a previously hidden view, showing it
     * by changing the layout parameters
     *
     * @param view      element to expand
     * @param maxHeight target height to expand
     */
    public static void expand(View view, int maxHeight) {
        // Made visible first so the growing height is drawn. It always grows from 0, not from the
        // current height.
        view.setVisibility(View.VISIBLE);
    
        ValueAnimator expandAnimator = animateHeight(view, 0, maxHeight);
        expandAnimator.start();
    }
    
    /**
     * 开始旋转动画
     */
    public static ObjectAnimator startRotation(View view) {
        // One full turn per 1000 ms, repeating forever; keep the returned animator to cancel it.
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", 0.0f, 360.0f);
        rotationAnimator.setDuration(1000);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotationAnimator.start();
        return rotationAnimator;
    }
}
