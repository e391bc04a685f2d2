/*
 * Keeps the views of one row: a parent RelativeLayout, a cover image, four text views and a
 * TeachVideoStusListLayout. ButterKnife.bind assigns all of them once the row view reaches
 * BaseViewHolder.
 */
package com.bd.xqb.adpt.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.bd.xqb.ui.layout.TeachVideoStusListLayout;
import com.chad.library.adapter.base.BaseViewHolder;

public class TeachVideoHolder extends BaseViewHolder {
    public TeachVideoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
    @BindView(R.id.parent)
    public RelativeLayout parent;
    @BindView(R.id.ivCover)
    public ImageView ivCover;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvContent)
    public TextView tvContent;
    @BindView(R.id.tvNum)
    public TextView tvNum;
    @BindView(R.id.tvReView)
    public TextView tvReView;
    /**
     * Binding casts the view at tvslLayout to this custom class, so the row layout must use that
     * class there.
     */
    @BindView(R.id.tvslLayout)
    public TeachVideoStusListLayout tvslLayout;
}
