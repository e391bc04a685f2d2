/*
 * Adds the same fixed bottom gap, in pixels, below every RecyclerView item.
 */
package com.bd.xqb.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BottomSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public BottomSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set; the other sides are not touched.
        outRect.bottom = spacing;


    }

}
