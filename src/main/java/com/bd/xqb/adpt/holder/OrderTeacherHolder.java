/*
 * Holds the six views of one list item (root layout, avatar image, and the rank, name, phone and
 * state texts) and binds them through ButterKnife as soon as the base holder is built.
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

public class OrderTeacherHolder extends BaseViewHolder {
  @BindView(R.id.parent)
  public LinearLayout parent;
  @BindView(R.id.ivAvatar)
  public ImageView ivAvatar;
  @BindView(R.id.tvRank)
  public TextView tvRank;
  @BindView(R.id.tvName)
  public TextView tvName;
  @BindView(R.id.tvPhone)
  public TextView tvPhone;
  @BindView(R.id.tvState)
  public TextView tvState;

  public OrderTeacherHolder(View view) {
    super(view);
    ButterKnife.bind(this, view);
  }
}
