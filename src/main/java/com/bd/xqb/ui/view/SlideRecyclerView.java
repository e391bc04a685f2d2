package com.bd.xqb.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * RecyclerView whose rows slide left to show a menu (e.g. a delete button). A row's menu is its
 * last child, laid out right of the row's full width, so the row must be a ViewGroup with at least
 * two children whose last one has a fixed width. Sliding is on unless turned off; one row is open
 * at a time, and a touch on another row only closes it.
 */
public class SlideRecyclerView extends RecyclerView {
    private boolean slideEnabled = true;
    private int touchSlop;
    private float downX, downY, lastX;
    private View touchedRow, openRow;
    private boolean sliding, swallowing;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSlideEnabled(boolean enabled) {
        slideEnabled = enabled;
        if (!enabled) {
            closeOpenRow();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (slideEnabled) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = e.getX();
                    downY = e.getY();
                    sliding = false;
                    touchedRow = findChildViewUnder(e.getX(), e.getY());
                    if (openRow != null && openRow != touchedRow) {
                        closeOpenRow();
                        swallowing = true;
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - downX;
                    if (touchedRow != null && menuWidth(touchedRow) > 0 && Math.abs(dx) > touchSlop
                            && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                        sliding = true;
                        lastX = e.getX();
                        return true;
                    }
                    break;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!sliding && !swallowing) {
            return super.onTouchEvent(e);
        }
        int action = e.getActionMasked();
        if (sliding && action == MotionEvent.ACTION_MOVE) {
            int x = (int) (touchedRow.getScrollX() + lastX - e.getX());
            touchedRow.scrollTo(Math.max(0, Math.min(menuWidth(touchedRow), x)), 0);
            lastX = e.getX();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (sliding) {
                // snaps open when slid past half the menu
                int width = menuWidth(touchedRow);
                boolean open = touchedRow.getScrollX() > width / 2;
                touchedRow.scrollTo(open ? width : 0, 0);
                openRow = open ? touchedRow : null;
            }
            sliding = false;
            swallowing = false;
        }
        return true;
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        // recycled rows come back closed
        child.scrollTo(0, 0);
    }

    @Override
    public void onChildDetachedFromWindow(View child) {
        super.onChildDetachedFromWindow(child);
        if (child == openRow) {
            openRow = null;
        }
    }

    private void closeOpenRow() {
        if (openRow != null) {
            openRow.scrollTo(0, 0);
            openRow = null;
        }
    }

    private static int menuWidth(View row) {
        if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1) {
            ViewGroup group = (ViewGroup) row;
            return group.getChildAt(group.getChildCount() - 1).getWidth();
        }
        return 0;
    }
}
