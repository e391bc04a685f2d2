/*
 * Holds the views of one photo tile with an add-cover area, a cover image and a delete control.
 * After ButterKnife binds the fields, the constructor sets the whole tile to a fixed size.
 */
package com.bd.xqb.adpt.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.bd.xqb.util.ViewUtils;
import com.chad.library.adapter.base.BaseViewHolder;

public class ClassAddPhotoHolder extends BaseViewHolder {
    @BindView(R.id.parent)
    public RelativeLayout parent;
    @BindView(R.id.rlAddCover)
    public RelativeLayout rlAddCover;
    @BindView(R.id.ivCover)
    public ImageView ivCover;
    @BindView(R.id.llDel)
    public LinearLayout llDel;

    public ClassAddPhotoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        int dpToPx = ViewUtils.dpToPx(itemView.getContext(), 113);
        // The width is 113 dp, and the height is 0.56 of that width, cut down to an int. If dpToPx
        // returns 226 px, the height is (int) 126.56 = 126 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx, (int) (dpToPx*0.56f));
        parent.setLayoutParams(params);
    }
}
