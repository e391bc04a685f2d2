/*
 * Binds MessageBean notices into h_praise through PraiseHolder, showing the publisher's avatar and
 * name, the video thumbnail, the text and the time. Taps on the name, avatar and video go through
 * the base class's user and video helpers. The avatar and video are also registered as child
 * clicks.
 */
package com.bd.xqb.adpt;

import com.bd.xqb.R;
import com.bd.xqb.adpt.holder.PraiseHolder;
import com.bd.xqb.bean.MessageBean;
import com.bd.xqb.util.DateUtils;
import com.bd.xqb.util.DeviceUtils;
import com.bd.xqb.util.ImageLoader;
import com.chad.library.adapter.base.BaseViewHolder;

public class PraiseAdapter extends BaseAdapter {

    /**
     * Owner of the list being shown; it is compared with the current user to choose the wording of
     * the content.
     */
    private long userId;

    public PraiseAdapter(long userId) {
        super(R.layout.h_praise);
        this.userId = userId;
    }

    protected void bindPraise(PraiseHolder holder, final MessageBean bean) {
        holder.addOnClickListener(R.id.ivAvatar);
        holder.addOnClickListener(R.id.ivVideo);

        ImageLoader.getInstance().loadImage(mContext, bean.getPublishAvatar(), holder.ivAvatar);
        ImageLoader.getInstance().loadVideoImage(mContext, bean.video.thumb_url, holder.ivVideo);
        holder.tvName.setText(bean.getPublishNick());

        if (!DeviceUtils.isCurrentUser(userId)) {
            // Rewrites the bean's own content, so the replacement persists and later binds find
            // nothing left to replace.
            if (bean.content.contains("你的作品")) {
                bean.content = bean.content.replace("你的作品", "TA的作品");
            }
        }

        holder.tvType.setText(bean.content);
        holder.tvDate.setText(DateUtils.formatTime(bean.create_time * 1000L, "yyyy-MM-dd HH:mm"));

        setUserClickListener(holder.tvName, bean.getPublishId());
        setUserClickListener(holder.ivAvatar, bean.getPublishId());
        setVideoClickListener(holder.ivVideo, bean.video);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPraise((PraiseHolder) helper, (MessageBean) item);
    }
}
