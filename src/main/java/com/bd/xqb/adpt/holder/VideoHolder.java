/*
 * Keeps a row's parent RelativeLayout and two images, ivVideo and ivCheck. The constructor passes
 * the row to BaseViewHolder, then ButterKnife.bind assigns the three public fields by id.
 */
package com.bd.xqb.adpt.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.chad.library.adapter.base.BaseViewHolder;

public class VideoHolder extends BaseViewHolder {
    public VideoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
    @BindView(R.id.parent)
    public RelativeLayout parent;
    @BindView(R.id.ivVideo)
    public ImageView ivVideo;
    @BindView(R.id.ivCheck)
    public ImageView ivCheck;
}
