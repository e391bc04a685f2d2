/*
 * Keeps a row's parent LinearLayout and one text view, which ButterKnife.bind assigns after
 * BaseViewHolder gets the row.
 */
package com.bd.xqb.adpt.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.chad.library.adapter.base.BaseViewHolder;

public class VideoVisibleHolder extends BaseViewHolder {
    public VideoVisibleHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
    @BindView(R.id.parent)
    public LinearLayout parent;
    /**
     * This field is bound to R.id.tv, not to an id named tvName.
     */
    @BindView(R.id.tv)
    public TextView tvName;

}
