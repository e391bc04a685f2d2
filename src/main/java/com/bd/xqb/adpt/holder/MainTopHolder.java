/*
 * Holds the title text and the view with id lever for one list item, both bound through
 * ButterKnife right after the base holder is set up.
 */
package com.bd.xqb.adpt.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.chad.library.adapter.base.BaseViewHolder;

public class MainTopHolder extends BaseViewHolder {
  @BindView(R.id.lever)
  public View lever;
  @BindView(R.id.tvTitle)
  public TextView tvTitle;

  public MainTopHolder(View view) {
    super(view);
    ButterKnife.bind(this, view);
  }
}
