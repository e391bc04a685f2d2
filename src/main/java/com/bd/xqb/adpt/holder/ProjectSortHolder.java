/*
 * Holds one sort option row: a LinearLayout container and the text view showing the option, both
 * bound by ButterKnife when the holder is constructed.
 */
package com.bd.xqb.adpt.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.chad.library.adapter.base.BaseViewHolder;

public class ProjectSortHolder extends BaseViewHolder {

    @BindView(R.id.parent)
    public LinearLayout parent;
    @BindView(R.id.tvSort)
    public TextView tvSort;

    public ProjectSortHolder(View view) {
        super(view);

        // The fields are null until this call binds them to views inside the item view passed to
        // the constructor.
        ButterKnife.bind(this, view);
    }
}
