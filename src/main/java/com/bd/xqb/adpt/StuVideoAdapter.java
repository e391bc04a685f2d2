/*
 * Binds a grid of student videos, each with a thumbnail, a formatted like count, a project-owner
 * flag and a review tag, and reports itself empty when it has no data.
 */
package com.bd.xqb.adpt;

import android.view.View;

import com.bd.xqb.R;
import com.bd.xqb.adpt.holder.StuVideoHolder;
import com.bd.xqb.bean.VideoBean;
import com.bd.xqb.util.ImageLoader;
import com.bd.xqb.util.ViewUtils;
import com.chad.library.adapter.base.BaseViewHolder;

public class StuVideoAdapter extends BaseAdapter {
    public StuVideoAdapter() {
        super(R.layout.h_video_stu);
    }

    protected void bindVideo(StuVideoHolder holder, final VideoBean bean) {
        ImageLoader.getInstance().loadVideoImage(mContext, bean.getThumb(), holder.ivVideo);
        holder.tvCount.setText(ViewUtils.formatCount(bean.likes));
        // The flag shows only when video_belongs_to_project_owner is exactly 1.
        holder.llProjectFlag.setVisibility(bean.video_belongs_to_project_owner == 1 ? View.VISIBLE : View.GONE);
        holder.tvReView.setVisibility(bean.unReview() ? View.VISIBLE : View.GONE);
    }


    @Override
    public boolean isDataEmpty() {
        // A null list counts as empty, just as a list of size zero does.
        return mData == null || mData.size() < 1;
    }

    @Override
    protected void convert(final BaseViewHolder holder, Object o) {
        bindVideo((StuVideoHolder) holder, (VideoBean) o);
    }

}
