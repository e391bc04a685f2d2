/*
 * Keeps the views of one notice row: the constructor gives the row view to BaseViewHolder, then
 * ButterKnife.bind fills the five public fields by id, so adapter code can use them without
 * repeated lookups.
 */
package com.bd.xqb.adpt.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.chad.library.adapter.base.BaseViewHolder;

public class SystemNoticeHolder extends BaseViewHolder {
    public SystemNoticeHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
    @BindView(R.id.parent)
    public LinearLayout parent;
    @BindView(R.id.tvDate)
    public TextView tvDate;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvContent)
    public TextView tvContent;
    @BindView(R.id.ivCheck)
    public ImageView ivCheck;
}
