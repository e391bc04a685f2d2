/*
 * Shows each project's project_name as a row in the video-type layout, with the row arrow made
 * INVISIBLE so it still takes its space and the rows stay aligned.
 */
package com.bd.xqb.adpt;

import android.view.View;

import com.bd.xqb.R;
import com.bd.xqb.adpt.holder.VideoTypeHolder;
import com.bd.xqb.bean.ProjectBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProjectTypeAdapter extends BaseQuickAdapter {

    public ProjectTypeAdapter(List data) {
        super(R.layout.h_video_type, data);
    }

    protected void bindType(VideoTypeHolder holder, ProjectBean bean) {
        holder.tvType.setText(bean.project_name);
        holder.ivArrow.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindType((VideoTypeHolder) holder, (ProjectBean) o);
    }
}
