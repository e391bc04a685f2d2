/*
 * A ViewPager whose finger swiping can be turned off with setNoScroll, and whose one-argument
 * setCurrentItem always switches pages without the smooth-scroll animation.
 */
package com.bd.xqb.ui.layout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {
    private boolean noScroll = false;
    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When noScroll is set, declining here lets children still receive touches, and declining
        // in onTouchEvent keeps the pager from acting on swipes that reach it directly.
        if(noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(noScroll)
            return false;
        else
            return super.onTouchEvent(event);
    }

    @Override
    public void setCurrentItem(int item) {
        // The two-argument overload is not overridden, so only callers of this form get the
        // instant switch.
        super.setCurrentItem(item,false);
    }
}
