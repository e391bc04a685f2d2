package com.bd.xqb.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets right and bottom spacing. Items whose parent.getChildAdapterPosition(view) value is divisible
        // by 3 (0, 3, 6) then lose the right spacing.
        outRect.right = spacing;
        outRect.bottom = spacing;
        int pos = parent.getChildAdapterPosition(view);
        // every third item has no right spacing
        if (pos % 3 == 0) {
            outRect.right = 0;
        }
    }
}
