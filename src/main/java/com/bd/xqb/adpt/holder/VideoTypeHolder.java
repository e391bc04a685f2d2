/*
 * Keeps a row's type text and arrow image. Unlike the other holders here, it binds no parent view,
 * only tvType and ivArrow, after BaseViewHolder receives the row.
 */
package com.bd.xqb.adpt.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.chad.library.adapter.base.BaseViewHolder;

public class VideoTypeHolder extends BaseViewHolder {
    public VideoTypeHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
    @BindView(R.id.tvType)
    public TextView tvType;
    @BindView(R.id.ivArrow)
    public ImageView ivArrow;
}
