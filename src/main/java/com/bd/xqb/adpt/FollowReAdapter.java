/*
 * Shows a ranked page of VideoBean items in h_follow_re through FollowReHolder, each with a
 * thumbnail, title, like count and rank badge. setVideos stores the page before replacing the
 * data, so the rebinds it triggers already see the new page. On page 1 the first three positions
 * get their own images, and every other row shows a number offset by six per page. The row for
 * which isLast is true shows the refresh area instead of the video.
 */
package com.bd.xqb.adpt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bd.xqb.R;
import com.bd.xqb.adpt.holder.FollowReHolder;
import com.bd.xqb.bean.VideoBean;
import com.bd.xqb.util.ImageLoader;
import com.bd.xqb.util.ViewUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FollowReAdapter extends BaseAdapter {

    /**
     * Set by setVideos; setRank's arithmetic counts six items per page.
     */
    private int page;

    public FollowReAdapter() {
        super(R.layout.h_follow_re);
    }

    protected void bindItem(FollowReHolder holder, VideoBean item) {
        ImageLoader.getInstance().loadVideoImage(mContext, item.getThumb(), holder.ivVideo);
        holder.tvTitle.setText(item.title);
        holder.tvCount.setText(ViewUtils.formatCount(item.likes));

        // Hidden first so a recycled holder that showed a number does not keep it on a row that
        // gets a fixed rank image; setRank makes it visible again.
        holder.tvRank.setVisibility(View.INVISIBLE);
        holder.tvReView.setVisibility(item.unReview() ? View.VISIBLE : View.GONE);

        int index = getPosition(item);
        switch (index) {
            case 0:
                if (page == 1) {
                    holder.ivRank.setImageResource(R.drawable.icon_giveup_1);
                } else {
                    setRank(holder.ivRank, holder.tvRank, index);
                }
                break;
            case 1:
                if (page == 1) {
                    holder.ivRank.setImageResource(R.drawable.icon_giveup_2);
                } else {
                    setRank(holder.ivRank, holder.tvRank, index);
                }
                break;
            case 2:
                if (page == 1) {
                    holder.ivRank.setImageResource(R.drawable.icon_giveup_3);
                } else {
                    setRank(holder.ivRank, holder.tvRank, index);
                }
                break;
            default:
                setRank(holder.ivRank, holder.tvRank, index);
        }

        boolean refreshing = isLast(item);
        holder.llRefresh.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        holder.rlVideo.setVisibility(refreshing ? View.GONE : View.VISIBLE);
    }

    private void setRank(ImageView ivRank, TextView tvRank, int index) {
        ivRank.setImageResource(R.drawable.icon_giveup_);
        tvRank.setVisibility(View.VISIBLE);
        // The rank is position + 1 + 6 per earlier page. For example, index 2 on page 3 gives 2 +
        // 1 + 12 = 15, and index 0 on page 1 gives 1.
        tvRank.setText((index + 1 + (this.page - 1) * 6) + "");
    }

    public void setVideos(List<VideoBean> mData, int page) {
        this.page = page;
        replaceData(mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem((FollowReHolder) helper, (VideoBean) item);
    }
}
