/*
 * Lists CategoryBean titles, one row each, with an arrow icon that one flag hides for every row at
 * once.
 */
package com.bd.xqb.adpt;

import android.view.View;

import com.bd.xqb.R;
import com.bd.xqb.adpt.holder.VideoTypeHolder;
import com.bd.xqb.bean.CategoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class VideoTypeAdapter extends BaseQuickAdapter<CategoryBean, VideoTypeHolder> {

    private boolean hideArrow;

    public VideoTypeAdapter(List<CategoryBean> datas) {
        super(R.layout.h_video_type, datas);
    }

    protected void bindType(VideoTypeHolder holder, CategoryBean bean) {
        holder.tvType.setText(bean.title);
        // INVISIBLE keeps the arrow's space, so titles do not shift when the arrow is hidden.
        holder.ivArrow.setVisibility(hideArrow ? View.INVISIBLE : View.VISIBLE);
    }

    public void setHideArrow(boolean hideArrow) {
        this.hideArrow = hideArrow;
        // Every row is redrawn because the flag applies to all of them.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(VideoTypeHolder helper, CategoryBean item) {
        bindType(helper, item);
    }
}
