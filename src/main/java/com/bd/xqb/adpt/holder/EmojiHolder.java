/*
 * Holder for one emoji cell, sized to a square of one seventh of the screen width so that seven
 * cells fill a row.
 */
package com.bd.xqb.adpt.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.bd.xqb.util.DeviceUtils;
import com.chad.library.adapter.base.BaseViewHolder;

public class EmojiHolder extends BaseViewHolder {

    @BindView(R.id.parent)
    public LinearLayout parent;
    @BindView(R.id.ivEmoji)
    public ImageView ivEmoji;

    public EmojiHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);

        // Example: a 1080 px wide screen gives 1080 / 7f = 154.28, cast down to 154 px for both
        // sides. The truncation can leave a few pixels unused at the row end.
        int width = DeviceUtils.getScreenWidth(view.getContext());
        // The existing layout params are changed in place rather than replaced, so whatever params
        // type the parent set stays intact.
        parent.getLayoutParams().width = (int) (width / 7f);
        parent.getLayoutParams().height = (int) (width / 7f);
    }
}
