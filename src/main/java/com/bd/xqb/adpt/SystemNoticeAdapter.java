/*
 * Lists system notices and supports a multi-select edit mode for deleting them. Item taps are
 * handled by the adapter itself: while edit mode is on, a tap toggles that notice in
 * selectedMessages and then reports whether every notice is selected. toggleEditMode shows or
 * hides the check icons, toggleSelectAll fills or empties the selection, getSelectedIds builds a
 * comma-separated id list and deleteSelected removes the selected notices from the local data.
 */
package com.bd.xqb.adpt;

import android.text.TextUtils;
import android.view.View;

import com.bd.xqb.R;
import com.bd.xqb.adpt.holder.SystemNoticeHolder;
import com.bd.xqb.bean.MessageBean;
import com.bd.xqb.util.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SystemNoticeAdapter extends BaseAdapter implements BaseQuickAdapter.OnItemClickListener {

    public SystemNoticeAdapter() {
        super(R.layout.h_system_notice);
        this.setOnItemClickListener(this);
    }


    public interface SelectionListener {
        void onSelectionChanged(boolean allSelected);
    }
    private SelectionListener selectionListener;

    public void setOnChildClickListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    private boolean inEditMode;
    private boolean allSelected;
    private List<MessageBean> selectedMessages = new ArrayList<>();

    protected void bindNotice(SystemNoticeHolder holder, final MessageBean bean) {
        holder.tvTitle.setText(bean.title);
        holder.tvContent.setText(bean.content);
        // create_time is in seconds; multiplying by 1000L gives milliseconds in long arithmetic.
        holder.tvDate.setText(DateUtils.formatTime(bean.create_time * 1000L, "yyyy年MM月dd日 HH:mm"));

        holder.ivCheck.setVisibility(inEditMode? View.VISIBLE : View.GONE);
        // contains compares by equals, so the check state comes from the shared selection list,
        // not from the holder.
        boolean isSelected = selectedMessages.contains(bean);
        holder.ivCheck.setImageResource(isSelected? R.drawable.icon_check_p : R.drawable.icon_check_n);
    }

    public boolean toggleEditMode() {
        inEditMode = !inEditMode;
        notifyDataSetChanged();
        return inEditMode;
    }

    public boolean toggleSelectAll() {
        // Selects everything unless the selection count already equals the data size, in which
        // case it clears: with 2 of 5 selected all 5 become selected, and with 5 of 5 the
        // selection empties.
        allSelected = selectedMessages.size() != mData.size();
        selectedMessages.clear();
        if (allSelected) {
            selectedMessages.addAll(mData);
        }
        notifyDataSetChanged();
        return allSelected;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindNotice((SystemNoticeHolder) holder, (MessageBean) o);
    }

    /**
     * Each id is prepended, so the order is reversed and a trailing comma is left for the trim
     * below: ids 5 then 9 give "5,", then "9,5,", then "9,5".
     */
    public String getSelectedIds() {
        String ids = "";
        for (MessageBean bean: selectedMessages) {
            ids = bean.id + "," + ids;
        }
        //去除最后一个","
        if (!TextUtils.isEmpty(ids)) {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }
    public void deleteSelected() {
        // Removes the selected beans from the data list, then clears the selection so later checks
        // don't match removed items.
        mData.removeAll(selectedMessages);
        selectedMessages.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Outside edit mode this handler ignores taps, and the selection stays unchanged.
        if (inEditMode) {
            MessageBean bean = (MessageBean) mData.get(position);
            if (selectedMessages.contains(bean)) {
                selectedMessages.remove(bean);
            } else {
                selectedMessages.add(bean);
            }
            if (selectionListener != null) {
                selectionListener.onSelectionChanged(selectedMessages.size() == mData.size());
            }
            notifyDataSetChanged();
        }
    }
}
