/*
 * Binds MessageBean notices into h_order through OrderHolder, showing the category title, content
 * and formatted time. The delete view goes through the base class's setItemClickListener with the
 * message. Tapping the row opens ClassDetailsActivity for the message's course_id and publisher
 * id.
 */
package com.bd.xqb.adpt;

import android.view.View;

import com.bd.xqb.R;
import com.bd.xqb.act.ClassDetailsActivity;
import com.bd.xqb.adpt.holder.OrderHolder;
import com.bd.xqb.bean.MessageBean;
import com.bd.xqb.util.DateUtils;
import com.chad.library.adapter.base.BaseViewHolder;

public class OrderAdapter extends BaseAdapter {

    public OrderAdapter() {
        super(R.layout.h_order);
    }

    protected void bindOrder(OrderHolder holder, final MessageBean message) {
        holder.tvTitle.setText(message.getMessageCategoryName());
        holder.tvContent.setText(message.content);
        // create_time is in seconds, and multiplying by 1000 gives the milliseconds that
        // formatTime takes.
        holder.tvDate.setText(DateUtils.formatTime(message.create_time * 1000L, "yyyy-MM-dd HH:mm"));
        setItemClickListener((View) holder.tvDel, (Object) message);
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassDetailsActivity.start(mContext, message.course_id, message.getPublishId());
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindOrder((OrderHolder) helper, (MessageBean) item);
    }
}
