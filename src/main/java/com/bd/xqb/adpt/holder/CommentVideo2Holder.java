/*
 * Holds the views of one comment row that has an avatar, a name, content, and a container with an
 * image and a count text. ButterKnife fills all seven fields in the constructor.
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

public class CommentVideo2Holder extends BaseViewHolder {
    @BindView(R.id.parent)
    public RelativeLayout parent;
    @BindView(R.id.ivAvatar)
    public ImageView ivAvatar;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvContent)
    public TextView tvContent;
    /**
     * llGiveUp, ivGiveUp and tvGiveUpCount form one group: a container, its image and its count.
     */
    @BindView(R.id.llGiveUp)
    public LinearLayout llGiveUp;
    @BindView(R.id.ivGiveUp)
    public ImageView ivGiveUp;
    @BindView(R.id.tvGiveUpCount)
    public TextView tvGiveUpCount;

    public CommentVideo2Holder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
