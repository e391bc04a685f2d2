/*
 * Holds the views of one list item as public fields filled by ButterKnife, then gives the item's
 * root a fixed size of 117 by 156 density-independent pixels.
 */
package com.bd.xqb.adpt.holder;

import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.chad.library.adapter.base.BaseViewHolder;

public class FollowReHolder extends BaseViewHolder {
  @BindView(R.id.parent)
  public FrameLayout parent;
  @BindView(R.id.llRefresh)
  public LinearLayout llRefresh;
  @BindView(R.id.rlVideo)
  public RelativeLayout rlVideo;
  @BindView(R.id.ivVideo)
  public ImageView ivVideo;
  @BindView(R.id.ivRank)
  public ImageView ivRank;
  @BindView(R.id.tvCount)
  public TextView tvCount;
  @BindView(R.id.tvRank)
  public TextView tvRank;
  @BindView(R.id.tvTitle)
  public TextView tvTitle;
  @BindView(R.id.tvReView)
  public TextView tvReView;

  public FollowReHolder(View view) {
    super(view);
    // Binding must come before the sizing below, because parent is null until ButterKnife fills
    // it.
    ButterKnife.bind(this, view);

    // applyDimension turns dp into pixels by the display density: at density 2.0, 117 dp becomes
    // 234 px and 156 dp becomes 312 px, and the int cast drops any fraction.
    int wd = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 117, parent.getContext()
        .getResources()
        .getDisplayMetrics());
    int ht = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 156, parent.getContext()
        .getResources()
        .getDisplayMetrics());
    // The new params replace the whole set from the layout file, so any margins given there for
    // parent are lost.
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(wd, ht);
    parent.setLayoutParams(lp);
  }
}
