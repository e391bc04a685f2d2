/*
 * Holds one location row with a container, a name, a place label and a marker view, bound by
 * ButterKnife when the holder is constructed.
 */
package com.bd.xqb.adpt.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.chad.library.adapter.base.BaseViewHolder;

public class ReleaseLocationHolder extends BaseViewHolder {

    @BindView(R.id.parent)
    public LinearLayout parent;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvPlace)
    public TextView tvPlace;
    /**
     * vPoint is typed as a plain View, so any view class with this ID can be bound to it.
     */
    @BindView(R.id.vPoint)
    public View vPoint;

    public ReleaseLocationHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
