/*
 * Holds one video tile with a cover image, two labels and a flag group. After ButterKnife binds
 * the fields, the constructor gives the root container a fixed size so that three tiles fit across
 * the screen in a 3:4 shape.
 */
package com.bd.xqb.adpt.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.bd.xqb.util.DeviceUtils;
import com.chad.library.adapter.base.BaseViewHolder;

public class StuVideoHolder extends BaseViewHolder {
    @BindView(R.id.parent)
    public RelativeLayout parent;
    @BindView(R.id.ivVideo)
    public ImageView ivVideo;
    @BindView(R.id.tvCount)
    public TextView tvCount;
    @BindView(R.id.tvReView)
    public TextView tvReView;
    @BindView(R.id.llProjectFlag)
    public LinearLayout llProjectFlag;

    public StuVideoHolder(View view) {
        super(view);
        // Binding must come first because the sizing below reads parent and would hit null without
        // it.
        ButterKnife.bind(this, view);

        //适配视频高度
        int width = (int) (DeviceUtils.getScreenWidth(parent.getContext()) / 3f - 5);
        // Width is a third of the screen minus 5, truncated; e.g. a 1080 screen width gives 360 -
        // 5 = 355 and a height of 355 / 0.75 = 473 after truncation.
        int height = (int) (width / 0.75f);

        RecyclerView.LayoutParams layoutParams =  new RecyclerView.LayoutParams(width, height);
        // These params replace any size set in the layout, so parent always takes the computed
        // width and height.
        parent.setLayoutParams(layoutParams);
    }
}
