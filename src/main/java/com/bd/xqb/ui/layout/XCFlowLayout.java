/*
 * Flow layout that places children left to right and wraps to a new row when the next child,
 * margins included, would pass the width. onMeasure walks the children to total up the row
 * heights. onLayout repeats the row split against the actual width, records each row's views and
 * tallest height in rows and rowHeights, then positions the children row by row. Children must
 * carry MarginLayoutParams, which generateLayoutParams supplies for XML children.
 */
package com.bd.xqb.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 复杂ViewGroup，中包流式布局
 */

public class XCFlowLayout extends ViewGroup {
    private List<List<View>> rows = new ArrayList<>();
    private List<Integer> rowHeights = new ArrayList<>();

    public XCFlowLayout(Context context) {
        this(context, null);
    }

    public XCFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Returning MarginLayoutParams lets XML margin attributes reach the casts in onMeasure and
        // onLayout. Children with other params would fail those casts.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        rows.clear();
        rowHeights.clear();

        int maxWidth = getWidth();
        int width = 0;
        int height = 0;

        List<View> rowViews = new ArrayList<>();

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // 如果已经需要换行
            if (width + lp.leftMargin + lp.rightMargin + childWidth > maxWidth) {
                // Closes the current row. For example, with maxWidth 300 and a row already 250
                // wide, a 60-wide child with no margins gives 310 > 300, so the row is saved and
                // the child starts the next one. A first child wider than maxWidth stores an empty
                // row of height 0 here.
                rowHeights.add(height);
                rows.add(rowViews);

                width = 0;
                height = lp.topMargin + childHeight + lp.bottomMargin;

                rowViews = new ArrayList<>();
            }

            width += lp.leftMargin + lp.rightMargin + childWidth;
            height = Math.max(height, lp.topMargin + childHeight + lp.bottomMargin);
            rowViews.add(child);
        }

        // The last row is never closed inside the loop, so it is added here. With no children this
        // stores one empty row of height 0.
        rowHeights.add(height);
        rows.add(rowViews);

        int left = 0;
        int top = 0;
        int rows_count = rows.size();

        // rowNum 代表第几行
        for (int rowNum = 0; rowNum < rows_count; rowNum++) {
            rowViews = rows.get(rowNum);
            int rh = rowHeights.get(rowNum);

            left = 0;
            for (int viewNum = 0; viewNum < rowViews.size(); viewNum++) {
                View child = rowViews.get(viewNum);
                // GONE children get no position, though the row split above still counted their
                // measured width and margins.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);

                left += lp.leftMargin + lp.rightMargin + child.getMeasuredWidth();
            }

            // Rows stack by their recorded heights with no extra gap between them.
            top += rh;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int cWidth = 0;
        int cHeight = 0;

        int childCount = getChildCount();
        int mPrevHeight = 0;
        int mPrevWidth = 0;
        int mTotalMeasureHeight = 0;
        int mTotalMeasureWidth = 0;
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
            cWidth = child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            cHeight = child.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;

            // For example, with a spec width of 300, a row at 250 and a 60-wide child, a new row
            // starts, and the finished row's height plus 20 is added to the total.
            if ((mPrevWidth + cWidth) > widthSpecSize) {//换行了
                mTotalMeasureWidth = Math.max(mTotalMeasureWidth, mPrevWidth);
                mTotalMeasureHeight += mPrevHeight + 20;

                mPrevWidth = cWidth;
                mPrevHeight = cHeight;
            } else {
                mPrevHeight = Math.max(mPrevHeight, cHeight);
                mPrevWidth += cWidth;
            }
            // The last child also closes its row, adding that row's height plus 20. With no
            // children the loop never runs and the height is 0.
            if (i == childCount - 1) {
                mTotalMeasureHeight += mPrevHeight + 20;
                mTotalMeasureWidth = Math.max(mTotalMeasureWidth, mPrevWidth);
                //最后一行的宽和高
            }
        }
        // Width is the spec size whatever the mode. Height is the row total alone, with
        // heightMeasureSpec and padding not applied.
        setMeasuredDimension(widthSpecSize, mTotalMeasureHeight);
    }

}
