/*
 * Holder for a feed card with a date, user info, a video area and share, comment and praise
 * counts. After binding, it sets the video area to full width with a height of 0.52 times the
 * screen width, plus a 10dp margin above and below.
 */
package com.bd.xqb.adpt.holder;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.bd.xqb.util.DeviceUtils;
import com.chad.library.adapter.base.BaseViewHolder;

public class FollowHolder extends BaseViewHolder {

    @BindView(R.id.parent)
    public LinearLayout parent;
    @BindView(R.id.tvDate)
    public TextView tvDate;
    @BindView(R.id.llUser)
    public LinearLayout llUser;
    @BindView(R.id.ivAvatar)
    public ImageView ivAvatar;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvReView)
    public TextView tvReView;
    @BindView(R.id.rlVideo)
    public RelativeLayout rlVideo;
    @BindView(R.id.ivVideo)
    public ImageView ivVideo;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.llShare)
    public LinearLayout llShare;
    @BindView(R.id.tvForwardCount)
    public TextView tvForwardCount;
    @BindView(R.id.tvCommentCount)
    public TextView tvCommentCount;
    @BindView(R.id.tvPraiseCount)
    public TextView tvPraiseCount;

    public FollowHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);

        // The height comes from the full screen width, not from the parent's measured width. A
        // padded parent therefore still gets a height of exactly 0.52 times the screen width.
        int width = DeviceUtils.getScreenWidth(view.getContext());
        // 10dp in pixels for this device. For example, at density 3 this is 30 px.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, view.getContext().getResources().getDisplayMetrics());

        // On a 1080 px screen the height is 1080 × 0.52 = 561.6, truncated to 561 px. LinearLayout
        // params require rlVideo's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (width * 0.52f));
        // Only the top and bottom margins are set, so the card's horizontal padding comes from the
        // layout alone.
        layoutParams.setMargins(0, margin, 0, margin);
        rlVideo.setLayoutParams(layoutParams);
    }
}
