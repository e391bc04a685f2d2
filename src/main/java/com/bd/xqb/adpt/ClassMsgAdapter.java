/*
 * Shows class message rows with the publisher's avatar, name, content and time. The delete text
 * reports its row through the child-click listener. The avatar and name open the publisher's page
 * when the id is nonzero. Tapping the row opens the linked course or project.
 */
package com.bd.xqb.adpt;

import android.view.View;

import com.bd.xqb.R;
import com.bd.xqb.act.ClassDetailsActivity;
import com.bd.xqb.act.WebActivity;
import com.bd.xqb.adpt.holder.MsgClassHolder;
import com.bd.xqb.bean.MessageBean;
import com.bd.xqb.util.DateUtils;
import com.bd.xqb.util.ImageLoader;
import com.chad.library.adapter.base.BaseViewHolder;

public class ClassMsgAdapter extends BaseAdapter {


    public ClassMsgAdapter() {
        super(R.layout.h_class_msg);
    }

    protected void bind(MsgClassHolder holder, final MessageBean message) {
        //设置图标
        String url = message.getPublishAvatar();
        ImageLoader.getInstance().loadImage(mContext, url, holder.ivAvatar);

        holder.tvName.setText(message.getPublishNick());
        holder.tvContent.setText(message.content);
        // create_time holds seconds and is scaled to milliseconds, then formatted down to the
        // minute.
        holder.tvDate.setText(DateUtils.formatTime(message.create_time * 1000L, "yyyy-MM-dd HH:mm"));
        setItemClickListener(holder.tvDel, message);
        // Name and avatar lead to the same user page.
        setUserClickListener(holder.tvName, message.getPublishId());
        setUserClickListener(holder.ivAvatar, message.getPublishId());
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A positive course_id wins. Otherwise a positive project_id opens the project
                // page, and otherwise the tap does nothing.
                if(message.course_id>0){
                   ClassDetailsActivity.start(mContext,message.course_id,message.getPublishId());
                }else if(message.project_id>0){
                   WebActivity.startProjectPage(mContext, message.project_id, 1);
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        MsgClassHolder h = (MsgClassHolder) holder;
        bind(h, (MessageBean) item);
    }
}
