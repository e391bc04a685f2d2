package com.bd.xqb.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The vertical list inside a SlideContentLayout panel. It scrolls itself; the panel takes the
 * drag over only while this list is at its top (see SlideContentLayout).
 */
public class SlideVRecyclerView extends RecyclerView {
    public SlideVRecyclerView(Context context) {
        super(context);
    }

    public SlideVRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
