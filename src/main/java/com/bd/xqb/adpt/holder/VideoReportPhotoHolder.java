/*
 * Keeps the five views of a row: a parent RelativeLayout, two LinearLayouts named llNor and llDel,
 * a cover image and a count text. ButterKnife.bind assigns them after the row view reaches
 * BaseViewHolder.
 */
package com.bd.xqb.adpt.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.chad.library.adapter.base.BaseViewHolder;

public class VideoReportPhotoHolder extends BaseViewHolder {
    public VideoReportPhotoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
    @BindView(R.id.parent)
    public RelativeLayout parent;
    @BindView(R.id.llNor)
    public LinearLayout llNor;
    @BindView(R.id.llDel)
    public LinearLayout llDel;
    @BindView(R.id.ivCover)
    public ImageView ivCover;
    @BindView(R.id.tvCount)
    public TextView tvCount;
}
