/*
 * Row holder for a video comment that also shows a count of further replies and a nested list. Its
 * view fields are filled by ButterKnife when the holder is constructed.
 */
package com.bd.xqb.adpt.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Extends the adapter library's BaseViewHolder, so rows can also be reached through that library's
 * helpers.
 */
public class CommentVideoHolder extends BaseViewHolder {

    @BindView(R.id.parent)
    public RelativeLayout parent;
    @BindView(R.id.ivAvatar)
    public ImageView ivAvatar;
    @BindView(R.id.ivGiveUp)
    public ImageView ivGiveUp;
    @BindView(R.id.llGiveUp)
    public LinearLayout llGiveUp;
    @BindView(R.id.tvGiveUpCount)
    public TextView tvGiveUpCount;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvContent)
    public TextView tvContent;

    /**
     * These two extra fields are what set this holder apart from the plain comment row.
     * CommentVideoHolder_ViewBinding must bind and clear them too.
     */
    @BindView(R.id.tvMoreNum)
    public TextView tvMoreNum;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public CommentVideoHolder(View view) {
        super(view);
        // Fills every @BindView field from the item view. The returned Unbinder is not kept, so
        // these fields are never cleared from here.
        ButterKnife.bind(this, view);
    }
}
