/*
 * Linear layout manager that attaches a `PagerSnapHelper` when it is added to a RecyclerView and
 * turns scroll and child attach/detach events into page callbacks. `scrollVerticallyBy` and
 * `scrollHorizontallyBy` record the last delta, and the attach callback reads it to report
 * direction. When scrolling goes idle, the snap helper's current view is reported as the selected
 * page. Selection and release are reported only in vertical orientation, while the scrolled
 * callback fires in either. The listener is null-checked on every event, so it may be set before
 * or after attachment.
 */
package com.bd.xqb.video.videolist;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.PagerSnapHelper;
import android.view.View;

/**
 * LinearLayoutManager with a snap helper that reports page changes.
 */
public class PagerLayoutManager extends LinearLayoutManager {
    /**
     * 页面滚动监听
     */
    public interface PageChangeListener {
        void onPageSelected(int position, boolean isBottom);
        /**
         * `isUp` is true whenever the last recorded delta is zero or positive, and false only for
         * a negative delta.
         */
        void onPageScrolled(boolean isUp, int position);
        void onPageRelease();
    }

    private PageChangeListener listener;
    private PagerSnapHelper snapHelper;
    /**
     * Registered on the RecyclerView in `onAttachedToWindow`, so no callbacks fire before the
     * manager is attached.
     */
    private RecyclerView.OnChildAttachStateChangeListener scrollListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewDetachedFromWindow(View view) {
            if (listener != null) {
                if (PagerLayoutManager.this.getOrientation() == LinearLayoutManager.VERTICAL) {
                    // Fires once per detached child, so a single page swipe can produce a release
                    // for each view that leaves the window.
                    listener.onPageRelease();
                }
            }
        }
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Zero counts as the first branch, so a child attached before any scroll
            // (`lastScrollDelta` still 0) is reported with `true`.
            if (lastScrollDelta >= 0) {
                if (listener != null) {
                    listener.onPageScrolled(true, getPosition(view));
                }
            }else {
                if (listener != null) {
                    listener.onPageScrolled(false, getPosition(view));
                }
            }
        }
    };
    /**
     * One field serves both axes; only the axis matching the orientation is normally scrolled, so
     * the value reflects that axis.
     */
    private int lastScrollDelta;
    public PagerLayoutManager(Context context) {
        super(context);
        // The helper is only created here; snapping begins once `onAttachedToWindow` attaches it
        // to the view.
        initSnapHelper();
    }

    private void initSnapHelper() {
        snapHelper = new PagerSnapHelper();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stores the signed delta before delegating; the attach callback reads only its sign to report the
        // direction.
        lastScrollDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        lastScrollDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Attaching the snap helper makes flings settle on a single child, which is what makes
        // "page" positions meaningful.
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(scrollListener);
    }
    public void setOnPageChangeListener(PageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Only the idle state is handled; dragging and settling produce no callback.
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // `findSnapView` can return null, for example on an empty list, in which case
                // nothing is reported.
                View view = snapHelper.findSnapView(this);
                if (view != null) {
                    int position = getPosition(view);
                    if (listener != null) {
                        if (PagerLayoutManager.this.getOrientation() == LinearLayoutManager.VERTICAL) {
                            // isBottom compares against getItemCount() minus one. If it returns 10, position
                            // 9 is the bottom.
                            listener.onPageSelected(position, position == getItemCount() - 1);
                        }
                    }
                }
        }
    }
}
