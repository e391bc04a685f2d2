/*
 * Holds the views of one comment row: avatar and video images, name, content, type and date texts,
 * and a delete text. ButterKnife fills the eight fields in the constructor.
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

public class CommentHolder extends BaseViewHolder {
    @BindView(R.id.parent)
    public RelativeLayout parent;
    @BindView(R.id.ivAvatar)
    public ImageView ivAvatar;
    @BindView(R.id.ivVideo)
    public ImageView ivVideo;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvContent)
    public TextView tvContent;
    @BindView(R.id.tvType)
    public TextView tvType;
    @BindView(R.id.tvDate)
    public TextView tvDate;
    @BindView(R.id.tvDel)
    public TextView tvDel;

    public CommentHolder(View itemView) {
        super(itemView);
        // After this call all eight fields are set. A missing id makes the call throw instead of
        // leaving a field null.
        ButterKnife.bind(this, itemView);
    }
}
