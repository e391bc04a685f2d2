/*
 * Holds the views of one praise row for a BaseViewHolder-based adapter, with seven public view
 * fields that ButterKnife fills from the item view when the holder is constructed.
 */
package com.bd.xqb.adpt.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.chad.library.adapter.base.BaseViewHolder;

public class PraiseHolder extends BaseViewHolder {

    @BindView(R.id.parent)
    public RelativeLayout parent;
    @BindView(R.id.ivAvatar)
    public ImageView ivAvatar;
    @BindView(R.id.ivVideo)
    public ImageView ivVideo;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvType)
    public TextView tvType;
    @BindView(R.id.tvDate)
    public TextView tvDate;
    @BindView(R.id.tvDel)
    public TextView tvDel;

    public PraiseHolder(View view) {
        super(view);

        // Binding runs after super(view) has stored the item view, and every @BindView field stays
        // null until this call returns.
        ButterKnife.bind(this, view);
    }
}
