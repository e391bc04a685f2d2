/*
 * Holds one list item's root layout and its title, content, date and tvDel texts, all bound by
 * ButterKnife in the constructor right after the base holder takes the view.
 */
package com.bd.xqb.adpt.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.chad.library.adapter.base.BaseViewHolder;

public class OrderHolder extends BaseViewHolder {
  @BindView(R.id.parent)
  public LinearLayout parent;
  @BindView(R.id.tvTitle)
  public TextView tvTitle;
  @BindView(R.id.tvContent)
  public TextView tvContent;
  @BindView(R.id.tvDate)
  public TextView tvDate;
  @BindView(R.id.tvDel)
  public TextView tvDel;

  public OrderHolder(View view) {
    super(view);
    ButterKnife.bind(this, view);
  }
}
