/*
 * Holds one school row with a single text view, bound by ButterKnife when the holder is
 * constructed.
 */
package com.bd.xqb.adpt.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.chad.library.adapter.base.BaseViewHolder;

public class SchoolHolder extends BaseViewHolder {
    @BindView(R.id.tvSchool)
    public TextView tvSchool;

    public SchoolHolder(View view) {
        super(view);

        // tvSchool is null until this call binds it from the item view.
        ButterKnife.bind(this, view);
    }
}
