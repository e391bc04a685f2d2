/*
 * Holds the views of one list row for an adapter built on BaseViewHolder. ButterKnife fills the
 * five annotated fields from the row view. The constructor then gives the cover image a height
 * that follows the screen width.
 */
package com.bd.xqb.adpt.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.bd.xqb.util.DeviceUtils;
import com.chad.library.adapter.base.BaseViewHolder;

public class ActivityHolder extends BaseViewHolder {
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

    public ActivityHolder(View itemView) {
        super(itemView);
        // The fields stay null until this call returns, so binding has to come before ivCover is
        // touched on the next lines.
        ButterKnife.bind(this, itemView);
        int screenWidth = DeviceUtils.getScreenWidth(itemView.getContext());
        // The cover fills the width, and its height is 52% of the screen width, cut down to an
        // int. On a screen 1080 px wide that is (int) 561.6 = 561 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenWidth*0.52f));
        ivCover.setLayoutParams(params);
    }
}
