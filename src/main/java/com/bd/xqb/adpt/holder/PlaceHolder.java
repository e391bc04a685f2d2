/*
 * Holds one list item's root layout, name and place texts and the ivEdit image, bound by
 * ButterKnife in the constructor right after the base holder is set up.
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

public class PlaceHolder extends BaseViewHolder {
  @BindView(R.id.parent)
  public LinearLayout parent;
  @BindView(R.id.tvName)
  public TextView tvName;
  @BindView(R.id.tvPlace)
  public TextView tvPlace;
  @BindView(R.id.ivEdit)
  public ImageView ivEdit;

  public PlaceHolder(View view) {
    super(view);
    ButterKnife.bind(this, view);
  }
}
