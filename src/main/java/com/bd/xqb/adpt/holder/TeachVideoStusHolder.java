/*
 * Keeps the two views of a small row, a parent RelativeLayout and an avatar image, which
 * ButterKnife.bind assigns once BaseViewHolder holds the row view.
 */
package com.bd.xqb.adpt.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.chad.library.adapter.base.BaseViewHolder;

public class TeachVideoStusHolder extends BaseViewHolder {
    public TeachVideoStusHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
    @BindView(R.id.parent)
    public RelativeLayout parent;
    @BindView(R.id.ivAvatar)
    public ImageView ivAvatar;

}
