/*
 * Holds the views of one list row with a cover image, three text fields and a people container.
 * After binding, the constructor fixes the cover to a set size.
 */
package com.bd.xqb.adpt.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.bd.xqb.util.ViewUtils;
import com.chad.library.adapter.base.BaseViewHolder;

public class ClassHolder extends BaseViewHolder {
    @BindView(R.id.parent)
    public LinearLayout parent;
    @BindView(R.id.ivCover)
    public ImageView ivCover;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvOrder)
    public TextView tvOrder;
    @BindView(R.id.tvSign)
    public TextView tvSign;
    @BindView(R.id.llPeople)
    public LinearLayout llPeople;

    public ClassHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        int dpToPx = ViewUtils.dpToPx(itemView.getContext(), 115);
        // The cover is 115 dp wide, and its height is 0.56 of that width, cut down to an int. If
        // dpToPx returns 345 px, the height is (int) 193.2 = 193 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx, (int) (dpToPx*0.56f));
        ivCover.setLayoutParams(params);
    }
}
