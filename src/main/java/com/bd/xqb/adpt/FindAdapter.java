/*
 * Binds VideoBean items into the h_find row layout through FindHolder, filling in the avatar,
 * thumbnail, title, nickname and a follow button whose text and background follow is_follow.
 * Clicks on the video, follow button and avatar are only registered here as child clicks, so
 * handling them belongs to the adapter's child-click listener.
 */
package com.bd.xqb.adpt;

import com.bd.xqb.R;
import com.bd.xqb.adpt.holder.FindHolder;
import com.bd.xqb.bean.VideoBean;
import com.bd.xqb.util.ImageLoader;
import com.chad.library.adapter.base.BaseViewHolder;

public class FindAdapter extends BaseAdapter<VideoBean, FindHolder> {
    public FindAdapter() {
        super(R.layout.h_find);
    }

    protected void bindVideo(FindHolder holder, VideoBean item) {
        holder.addOnClickListener(R.id.ivVideo);
        holder.addOnClickListener(R.id.tvFollow);
        holder.addOnClickListener(R.id.ivAvatar);
        ImageLoader.getInstance().loadImage(mContext, item.getUserAvatar(), holder.ivAvatar);
        ImageLoader.getInstance().loadVideoImage(mContext, item.getThumb(), holder.ivVideo);
        holder.tvTitle.setText(item.title);
        holder.tvName.setText(item.nickname);

        // Only is_follow == 1 counts as followed; any other value, including 0, picks the
        // unfollowed label and background.
        holder.tvFollow.setText(item.is_follow == 1 ? "已关注" : "+ 关注");
        int color = item.is_follow == 1 ? R.drawable.bg_rectangle_cccccc_radius3
                : R.drawable.bg_rectangle_ffb506_radius3;
        holder.tvFollow.setBackgroundResource(color);
    }

    @Override
    protected void convert(FindHolder helper, VideoBean item) {
        bindVideo((FindHolder) helper, (VideoBean) item);
    }
}
