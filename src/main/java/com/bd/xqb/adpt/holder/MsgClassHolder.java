/*
 * Holds the six views of one list item: root layout, avatar image, and the name, date, content and
 * tvDel texts. ButterKnife fills them in the constructor, so they are usable as soon as it
 * returns.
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

public class MsgClassHolder extends BaseViewHolder {
  @BindView(R.id.parent)
  public LinearLayout parent;
  @BindView(R.id.ivAvatar)
  public ImageView ivAvatar;
  @BindView(R.id.tvName)
  public TextView tvName;
  @BindView(R.id.tvDate)
  public TextView tvDate;
  @BindView(R.id.tvContent)
  public TextView tvContent;
  @BindView(R.id.tvDel)
  public TextView tvDel;

  public MsgClassHolder(View view) {
    super(view);
    ButterKnife.bind(this, view);
  }
}
