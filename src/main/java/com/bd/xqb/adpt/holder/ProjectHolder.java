/*
 * Holds one project row: a header with avatar, title, description and count, and a strip of three
 * video tiles, each with a cover image, labels and an owner group. After ButterKnife binds the
 * fields, the constructor sizes the three tiles from the screen width so they sit side by side
 * with fixed gaps and a 3:4 width-to-height shape. The sizing is computed once per holder, so
 * rebinding the row to new data keeps the same tile sizes.
 */
package com.bd.xqb.adpt.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.bd.xqb.util.DeviceUtils;
import com.bd.xqb.util.ViewUtils;
import com.chad.library.adapter.base.BaseViewHolder;

public class ProjectHolder extends BaseViewHolder {

    @BindView(R.id.parent)
    public LinearLayout parent;
    @BindView(R.id.ivAvatar)
    public ImageView ivAvatar;
    @BindView(R.id.tvProject)
    public TextView tvProject;
    @BindView(R.id.tvDescribe)
    public TextView tvDescribe;
    @BindView(R.id.tvCount)
    public TextView tvCount;
    @BindView(R.id.ivArrow)
    public ImageView ivArrow;
    @BindView(R.id.llCount)
    public LinearLayout llCount;
    @BindView(R.id.rlTitle)
    public RelativeLayout rlTitle;
    @BindView(R.id.llVideo)
    public LinearLayout llVideo;
    @BindView(R.id.rlVideo1)
    public RelativeLayout rlVideo1;
    @BindView(R.id.rlVideo2)
    public RelativeLayout rlVideo2;
    @BindView(R.id.rlVideo3)
    public RelativeLayout rlVideo3;
    @BindView(R.id.ivVideo1)
    public ImageView ivVideo1;
    @BindView(R.id.ivVideo2)
    public ImageView ivVideo2;
    @BindView(R.id.ivVideo3)
    public ImageView ivVideo3;
    @BindView(R.id.tvReView1)
    public TextView tvReView1;
    @BindView(R.id.tvReView2)
    public TextView tvReView2;
    @BindView(R.id.tvReView3)
    public TextView tvReView3;
    @BindView(R.id.tvOwner1)
    public TextView tvOwner1;
    @BindView(R.id.tvOwner2)
    public TextView tvOwner2;
    @BindView(R.id.tvOwner3)
    public TextView tvOwner3;
    @BindView(R.id.ivOwner1)
    public ImageView ivOwner1;
    @BindView(R.id.ivOwner2)
    public ImageView ivOwner2;
    @BindView(R.id.ivOwner3)
    public ImageView ivOwner3;
    @BindView(R.id.llOwner1)
    public LinearLayout llOwner1;
    @BindView(R.id.llOwner2)
    public LinearLayout llOwner2;
    @BindView(R.id.llOwner3)
    public LinearLayout llOwner3;

    public ProjectHolder(View view) {
        super(view);
        // Binding must come before the sizing code below, which reads llVideo and the three
        // rlVideo fields and would hit null without it.
        ButterKnife.bind(this, view);

        Context context = llVideo.getContext();
        // space is the gap between tiles; the width on the next line removes 30 dp and two gaps
        // from the screen width and splits the rest three ways, truncating to whole pixels.
        int space = ViewUtils.dpToPx(context, 2);

        //适配视频高度
        int width = (int) ((DeviceUtils.getScreenWidth(context) - ViewUtils.dpToPx(context, 30) - space * 2) / 3f);
        // Dividing by 0.75 makes each tile taller than wide; e.g. with a 1080 screen width and
        // dpToPx returning 90 and 6, width is (1080 - 90 - 12) / 3 = 326 and height is 326 / 0.75
        // = 434 after truncation.
        int height = (int) (width / 0.75f);

        // The outer tiles share this one LayoutParams object, so any later change to it affects
        // rlVideo1 and rlVideo3 together.
        LinearLayout.LayoutParams layoutParams =  new LinearLayout.LayoutParams(width, height);
        rlVideo1.setLayoutParams(layoutParams);
        rlVideo3.setLayoutParams(layoutParams);

        // A separate object is needed for the middle tile; putting its margins on the shared one
        // would also shift the outer tiles.
        layoutParams = new LinearLayout.LayoutParams(width, height);
        // One space on each side of the middle tile uses up the space * 2 subtracted above, so
        // three tiles plus two gaps fill the width left after the 30 dp.
        layoutParams.setMargins(space, 0, space, 0);
        rlVideo2.setLayoutParams(layoutParams);
    }
}
