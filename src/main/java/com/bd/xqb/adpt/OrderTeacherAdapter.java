/*
 * Lists bookings as OrderBean rows in h_order_teacher through OrderTeacherHolder, numbered by list
 * position and showing the student's avatar, name and phone. The state button's text, enabled flag
 * and background come from status. Only status 0 leaves the button enabled, and its click is
 * registered as a child click for the host to handle. Tapping the row opens a PhonePop for the
 * student's number, anchored on the phone text.
 */
package com.bd.xqb.adpt;

import android.view.View;

import com.bd.xqb.R;
import com.bd.xqb.adpt.holder.OrderTeacherHolder;
import com.bd.xqb.bean.OrderBean;
import com.bd.xqb.ui.pop.PhonePop;
import com.bd.xqb.util.ImageLoader;
import com.chad.library.adapter.base.BaseViewHolder;

public class OrderTeacherAdapter extends BaseAdapter {

    public OrderTeacherAdapter() {
        super(R.layout.h_order_teacher);
    }

    protected void bindTeacherOrder(final OrderTeacherHolder holder, final OrderBean order) {
        holder.addOnClickListener(R.id.tvState);

        // The rank is indexOf plus one, so the first order shows 1.
        int index = mData.indexOf(order);
        ImageLoader.getInstance().loadImage(mContext, order.getStudentThumb(), holder.ivAvatar);
        holder.tvRank.setText(index + 1 + "");
        holder.tvName.setText("学生姓名：" + order.student_name);
        holder.tvPhone.setText("联系方式：" + order.student_mobile);

        switch (order.status) {
            case 0:
                holder.tvState.setText("确定");
                holder.tvState.setEnabled(true);
                holder.tvState.setBackgroundResource(R.drawable.bg_rectangle_4d97ff_radius4);
                break;
            case 1:
                holder.tvState.setEnabled(false);
                holder.tvState.setText("预约成功");
                holder.tvState.setBackgroundResource(R.drawable.bg_rectangle_4d97ff_radius4);
                break;
            case 2:
                holder.tvState.setEnabled(false);
                holder.tvState.setText("已取消预约");
                holder.tvState.setBackgroundResource(R.drawable.bg_rectangle_c7c7c7_radius4);
                break;
        }
        // 电话联系
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PhonePop(mContext, order.student_mobile).show(holder.tvPhone);
            }
        });
    }

    @Override
    public boolean isDataEmpty() {
        return mData == null || mData.size() <= 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTeacherOrder((OrderTeacherHolder) helper, (OrderBean) item);
    }

}
