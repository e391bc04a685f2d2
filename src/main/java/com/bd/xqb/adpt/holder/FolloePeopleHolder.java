/*
 * Row holder for a followed person: avatar, a second image, name, signature and follow text, all
 * bound by ButterKnife in the constructor.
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

public class FolloePeopleHolder extends BaseViewHolder {

    @BindView(R.id.parent)
    public RelativeLayout parent;
    @BindView(R.id.ivAvatar)
    public ImageView ivAvatar;
    @BindView(R.id.ivVip)
    public ImageView ivVip;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvSignature)
    public TextView tvSignature;
    @BindView(R.id.tvFollow)
    public TextView tvFollow;

    /**
     * The fields are usable only after ButterKnife.bind returns. The Unbinder it returns is
     * discarded here.
     */
    public FolloePeopleHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
