/*
 * Binds teaching-video cards with a cover, title, project name, a learner count line, a strip of
 * learner avatars taken from attend_user_info, and a review tag that shows only when unReview() is
 * true.
 */
package com.bd.xqb.adpt;

import android.view.View;

import com.bd.xqb.R;
import com.bd.xqb.adpt.holder.TeachVideoHolder;
import com.bd.xqb.bean.VideoBean;
import com.bd.xqb.util.ImageLoader;
import com.chad.library.adapter.base.BaseViewHolder;

public class TeachVideoAdapter extends BaseAdapter  {

    public TeachVideoAdapter() {
        super(R.layout.h_video_teach);
    }

    protected void bindTeachVideo(TeachVideoHolder holder, final VideoBean bean) {
        ImageLoader.getInstance().loadVideoImage(mContext, bean.getThumb(), holder.ivCover);
        holder.tvTitle.setText(bean.title);
        holder.tvContent.setText(bean.project_name);
        // The learner count is shown as given, between a fixed prefix and suffix.
        holder.tvNum.setText("学习人数：" + bean.attend_user_num + "人");
        holder.tvslLayout.setDatas(bean.attend_user_info);
        holder.tvReView.setVisibility(bean.unReview()? View.VISIBLE: View.GONE);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindTeachVideo((TeachVideoHolder) holder, (VideoBean) o);
    }
}
