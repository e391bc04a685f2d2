/*
 * Holder for a two-column video card. It binds the card's views, then gives the image, its wrapper
 * and a placeholder a width of half the screen minus 15dp, and a height of 1.1818181 times that
 * width. All three heights match, so the placeholder keeps the cell's height in step with the
 * video area.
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
import com.bd.xqb.util.DeviceUtils;
import com.chad.library.adapter.base.BaseViewHolder;

public class FindHolder extends BaseViewHolder {

    @BindView(R.id.placeholderView)
    public View placeholderView;
    @BindView(R.id.rlVideo)
    public RelativeLayout rlVideo;
    @BindView(R.id.ivVideo)
    public ImageView ivVideo;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.ivAvatar)
    public ImageView ivAvatar;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvFollow)
    public TextView tvFollow;

    public FindHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);

        // 15dp is turned into pixels for this device. For example, at density 3 it is 45 px, so a
        // 1080 px screen leaves 1035.
        int width = DeviceUtils.getScreenWidth(view.getContext())
                - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, view.getContext().getResources().getDisplayMetrics());
        // Integer division already drops the fraction: 1035 / 2 gives 517.
        width = (int) (width / 2);
        // Height for the example is 517 × 1.1818181 = 610.99, truncated to 610 px. Android expects
        // each view to carry its parent's LayoutParams subclass, so these three types must stay in
        // step with the layout XML.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, (int) (width * 1.1818181f));
        ivVideo.setLayoutParams(layoutParams);
        // Only the height is fixed here; the width wraps its content.
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, (int) (width * 1.1818181f));
        rlVideo.setLayoutParams(layoutParams2);
        // The placeholder gets the same size as the image, so both branches of the card take up
        // equal space.
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(width, (int) (width * 1.1818181f));
        placeholderView.setLayoutParams(layoutParams3);
    }
}
