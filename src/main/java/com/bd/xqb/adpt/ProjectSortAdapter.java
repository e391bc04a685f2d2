/*
 * Lists sort options and colours the option at the selected index with the app colour and the rest
 * dark grey; setSelectedIndex changes the index and rebinds every row.
 */
package com.bd.xqb.adpt;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.bd.xqb.R;
import com.bd.xqb.adpt.holder.ProjectSortHolder;
import com.bd.xqb.bean.ProjectSortBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProjectSortAdapter extends BaseQuickAdapter {

    /**
     * An int defaults to 0, so the first option is highlighted until another index is set.
     */
    private int selectedIndex;

    public ProjectSortAdapter(List data) {
        super(R.layout.h_project_sort, data);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    protected void bindSort(ProjectSortHolder holder, ProjectSortBean bean) {
        // The bean's position is found with indexOf, which compares by equals, and each bind
        // checks that position against selectedIndex.
        boolean isSelected = mData.indexOf(bean) == selectedIndex;
        holder.tvSort.setText(bean.name);
        holder.tvSort.setTextColor(isSelected ? ContextCompat.getColor(mContext, R.color.app_color) : Color.parseColor("#333333"));
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindSort((ProjectSortHolder) holder, (ProjectSortBean) o);
    }
}
