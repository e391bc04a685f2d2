/*
 * Row holder for a followed teacher. Its follow control is a container with its own image and
 * text, and every view is bound by ButterKnife in the constructor.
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

public class FolloeTeacherHolder extends BaseViewHolder {

    @BindView(R.id.parent)
    public RelativeLayout parent;
    @BindView(R.id.ivAvatar)
    public ImageView ivAvatar;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvSignature)
    public TextView tvSignature;
    /**
     * The follow control is split into a container, an icon and a label, so code can change the
     * icon and the label separately.
     */
    @BindView(R.id.llFollow)
    public LinearLayout llFollow;
    @BindView(R.id.ivFollow)
    public ImageView ivFollow;
    @BindView(R.id.tvFollow)
    public TextView tvFollow;

    /**
     * The fields stay null until ButterKnife.bind fills them on the next line.
     */
    public FolloeTeacherHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
