/*
 * Holds one ranking row with a circular avatar, a name and a follow label, all bound by
 * ButterKnife when the holder is constructed.
 */
package com.bd.xqb.adpt.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class RankingHotHolder extends BaseViewHolder {

    /**
     * The field type is CircleImageView, so the view with this ID must be that type for binding to
     * succeed.
     */
    @BindView(R.id.ivAvatar)
    public CircleImageView ivAvatar;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvFollow)
    public TextView tvFollow;

    public RankingHotHolder(View view) {
        super(view);

        ButterKnife.bind(this, view);
    }
}
