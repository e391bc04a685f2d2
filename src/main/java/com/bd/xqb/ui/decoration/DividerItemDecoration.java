/*
 * Draws a divider strip after each RecyclerView child and reserves room for it through item
 * offsets. A constructor fixes the orientation and the drawable: the two-argument form takes the
 * theme's list divider, and the three-argument form swaps in a resource and uses its height. On
 * each draw, onDraw picks drawVertical or drawHorizontal by orientation, and both place a strip
 * dividerHeight pixels thick just past each child's margin, across the parent's padded width or
 * height.
 */
package com.bd.xqb.ui.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

/**
 * @work 自定义分割线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration{

    //系统默认属性,attrs
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    //分割线的方向
    private int orientation;

    //分割线的宽度
    private int dividerHeight = 2;

    //默认的drawable分割线
    private Drawable divider;

    private Paint paint;

    /**
     * Runs the two-argument constructor first, so the orientation is checked and a theme divider
     * is loaded, then replaces that divider with the resource; its intrinsic height becomes the
     * strip thickness, so a drawable 4 px tall gives dividerHeight 4.
     */
    public DividerItemDecoration(Context context, int orientation, int resId){
        this(context, orientation);

        Drawable drawable = ContextCompat.getDrawable(context, resId);
        //使用drawable作为分割线
        divider = drawable;
        //drawable的高度作为分割线的宽度
        dividerHeight = drawable.getIntrinsicHeight();
    }

    /**
     * Only LinearLayout.VERTICAL or HORIZONTAL pass, and any other value throws before a field is
     * set. dividerHeight keeps its default of 2 here, whatever size the theme drawable has.
     */
    public DividerItemDecoration(Context context, int orientation) {
        //验证方向
        if(orientation!= LinearLayout.VERTICAL && orientation!= LinearLayout.HORIZONTAL){
            throw new IllegalArgumentException("请输入正确的参数！");
        }

        this.orientation = orientation;

        //系统默认属性
        TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
        // Index 0 matches the single entry of ATTRS; if the theme defines no listDivider this is
        // null, and the draw methods then skip the drawable.
        divider = typedArray.getDrawable(0);
        //回收TypedArray以便复用
        typedArray.recycle();
    }

    /**
     * 绘制列表项之间的分割线
     * @param c
     * @param parent
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        //分割线绘制的开始位置
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        //绘制所有列表项之间的分割线
        for(int i = 0; i < childCount; i++){
            View child = parent.getChildAt(i);
            // Example: a child whose bottom is 300 with bottomMargin 8 and dividerHeight 2 gets a
            // strip from y 308 to 310; the loop covers every attached child, so the last one gets
            // a strip too.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //设置分割线的顶部
            int top = child.getBottom() + params.bottomMargin;
            //设置分割线的底部
            int bottom = top + dividerHeight;

            if(divider != null){
                divider.setBounds(left, top ,right, bottom);
                divider.draw(c);
            }
            if(paint != null){
                c.drawRect(left, top ,right, bottom, paint);
            }
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        //绘制所有列表项之间的分割线
        for(int i = 0; i < childCount; i++){
            View child = parent.getChildAt(i);
            // Example: a child whose right edge is 200 with rightMargin 0 gets a strip from x 200
            // to 202 at the default thickness, running from the top padding to the bottom padding.
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //设置分割线的左边
            int left = child.getRight() + params.rightMargin;
            //设置分割线的右边
            int right = left + dividerHeight;

            if(divider != null){
                //设置分割线位置
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if(paint != null){
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * 设置列表项之间的偏移
     * @param outRect
     * @param view
     * @param parent  设置偏移的对象
     * @param state
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //将边框设置为item的分割线
        outRect.set(0 ,0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // A VERTICAL list gets a strip below each child; HORIZONTAL gets a full-height strip to the
        // right of each child.
        if(orientation == LinearLayout.VERTICAL){
            drawVertical(c, parent);
        }else{
            drawHorizontal(c, parent);
        }
    }
}
