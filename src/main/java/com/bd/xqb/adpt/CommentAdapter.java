/*
 * Shows comment rows with the commenter's avatar, name, category, time and emoji-rendered content,
 * plus a thumbnail of the item that was commented on. A video takes precedence over an activity
 * for both the thumbnail and its tap target. With neither, the thumbnail view keeps whatever image
 * and listener a recycled row had.
 */
package com.bd.xqb.adpt;

import android.view.View;

import com.bd.xqb.R;
import com.bd.xqb.adpt.holder.CommentHolder;
import com.bd.xqb.bean.MessageBean;
import com.bd.xqb.util.DateUtils;
import com.bd.xqb.util.EmojiUtils;
import com.bd.xqb.util.ImageLoader;
import com.chad.library.adapter.base.BaseViewHolder;

public class CommentAdapter extends BaseAdapter {

    public CommentAdapter() {
        super(R.layout.h_comment);
    }

    protected void bind(CommentHolder holder, final MessageBean bean) {
        //设置图标
        ImageLoader.getInstance().loadImage(mContext, bean.getPublishAvatar(), holder.ivAvatar);
        if (bean.video != null) {
            ImageLoader.getInstance().loadVideoImage(mContext, bean.video.thumb_url, holder.ivVideo);
        } else if(bean.activity!=null){
            ImageLoader.getInstance().loadVideoImage(mContext, bean.getActivityBanner(), holder.ivVideo);
        }
        holder.tvName.setText(bean.getPublishNick());
        holder.tvType.setText(bean.getMessageCategoryName());
        // create_time holds seconds, so it is scaled to milliseconds before formatting.
        holder.tvDate.setText(DateUtils.formatTime(bean.create_time * 1000L, "yyyy-MM-dd HH:mm"));
        // EmojiUtils turns the text into a spannable that shows emoji.
        holder.tvContent.setText(EmojiUtils.toEmojiSpannable(mContext, bean.content));
        // Delete taps report the row's position to the child-click listener.
        setItemClickListener(holder.tvDel, bean);
        setUserClickListener(holder.ivAvatar, bean.getPublishId());
        setUserClickListener(holder.tvName, bean.getPublishId());
        // Same precedence as the thumbnail above, so the image and its tap target always refer to
        // the same item.
        if (bean.video != null) {
            setVideoClickListener(holder.ivVideo, bean.video);
        } else if(bean.activity!=null){
            setActivityClickListener(holder.ivVideo, bean);
        }

    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        CommentHolder h = (CommentHolder) holder;
        bind(h, (MessageBean) item);
    }
}
