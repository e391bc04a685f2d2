/*
 * Renders VideoBean rows into h_follow through FollowHolder, showing the user avatar, a thumbnail
 * with an error drawable, comment and like counts, a relative date and a review marker. Tapping
 * the user block opens that user's page. Tapping the share block opens a SharePop built on the
 * hosting BaseActivity, which is why the constructor keeps the activity.
 */
package com.bd.xqb.adpt;

import android.view.View;

import com.bd.xqb.R;
import com.bd.xqb.act.UserIndexActivity;
import com.bd.xqb.adpt.holder.FollowHolder;
import com.bd.xqb.base.BaseActivity;
import com.bd.xqb.bean.VideoBean;
import com.bd.xqb.ui.pop.SharePop;
import com.bd.xqb.util.DateUtils;
import com.bd.xqb.util.ImageLoader;
import com.bd.xqb.util.ViewUtils;
import com.chad.library.adapter.base.BaseViewHolder;

public class FollowAdapter extends BaseAdapter<VideoBean, FollowHolder> {

    private BaseActivity activity;

    public FollowAdapter(BaseActivity activity) {
        super(R.layout.h_follow);
        this.activity = activity;
    }

    protected void bindFollow(FollowHolder holder, final VideoBean video) {
        ImageLoader.getInstance().loadImage(mContext, video.getUserAvatar(), holder.ivAvatar);
        ImageLoader.getInstance().displayImage(mContext, video.getThumb(),
                R.drawable.bg_error_activity, holder.ivVideo);

        holder.tvName.setText(video.nickname);
        holder.tvTitle.setText(video.title);
        holder.tvCommentCount.setText(ViewUtils.formatCount((long) video.comments) + "评论");
        holder.tvPraiseCount.setText(ViewUtils.formatCount(video.likes) + "点赞");
        // create_time is treated as seconds and scaled to milliseconds, so 1500000000 becomes
        // 1500000000000 before friendlyTime formats it.
        holder.tvDate.setText(DateUtils.friendlyTime(video.create_time * 1000L));

        // GONE rather than INVISIBLE frees the marker's space whenever unReview() is false.
        holder.tvReView.setVisibility(video.unReview() ? View.VISIBLE : View.GONE);

        // Listeners are set again on every bind, so a recycled holder acts on the video it
        // currently shows.
        holder.llUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserIndexActivity.launch(mContext, video.user_id);
            }
        });
        holder.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SharePop(activity, video).show();
            }
        });
    }

    @Override
    protected void convert(FollowHolder helper, VideoBean item) {
        bindFollow((FollowHolder) helper, (VideoBean) item);
    }
}
