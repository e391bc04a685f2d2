/*
 * Holds one list item's views and sizes the cover image to full width, with a height of 52 percent
 * of the screen width.
 */
package com.bd.xqb.adpt.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.bd.xqb.util.DeviceUtils;
import com.chad.library.adapter.base.BaseViewHolder;

public class PKHolder extends BaseViewHolder {
  @BindView(R.id.parent)
  public LinearLayout parent;
  @BindView(R.id.ivCover)
  public ImageView ivCover;
  @BindView(R.id.tvName)
  public TextView tvName;
  @BindView(R.id.tvDate)
  public TextView tvDate;
  @BindView(R.id.tvPeopleNum)
  public TextView tvPeopleNum;

  public PKHolder(View view) {
    super(view);
    // Binding comes first, since ivCover is null until ButterKnife assigns it.
    ButterKnife.bind(this, view);

    int wd = DeviceUtils.getScreenWidth(view.getContext());
    // Example: a screen 1080 px wide gives a cover height of (int)(1080 * 0.52) = 561 px, the cast
    // dropping the fraction; these params also replace any margins from the layout.
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        (int) (wd * 0.52f));
    ivCover.setLayoutParams(lp);
  }
}
