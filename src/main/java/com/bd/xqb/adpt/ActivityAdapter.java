/*
 * Shows activity cards in a list. convert casts each row's holder and item, and bind fills in the
 * banner, title, participant count and date, then makes the whole row open that activity through
 * the navigator.
 */
package com.bd.xqb.adpt;

import android.app.Activity;
import android.view.View;

import com.bd.xqb.R;
import com.bd.xqb.adpt.holder.ActivityHolder;
import com.bd.xqb.bean.ActivityBean;
import com.bd.xqb.util.ActivityNavigator;
import com.bd.xqb.util.DateUtils;
import com.bd.xqb.util.ImageLoader;
import com.bd.xqb.util.ViewUtils;
import com.chad.library.adapter.base.BaseViewHolder;

public class ActivityAdapter extends BaseAdapter {

    private Activity activity;

    public ActivityAdapter(Activity activity) {
        super(R.layout.h_activity);
        this.activity = activity;
    }


    protected void bind(ActivityHolder holder, final ActivityBean bean) {
        //设置显示图片
        ImageLoader.getInstance().displayImage(activity, bean.getBanner(), R.drawable.bg_error_activity, holder.ivCover);
        holder.tvName.setText(bean.title);
        holder.tvPeopleNum.setText("参与人数：" + ViewUtils.formatCount(bean.getPeopleNum()));
        // create_time holds seconds, so it is scaled to milliseconds before formatting; 1500000000
        // becomes 1500000000000 ms.
        holder.tvDate.setText("时间：" + DateUtils.formatTime(bean.create_time * 1000L, "yyyy-MM-dd"));
        // A new listener is set on every bind, so a recycled row navigates to the bean it now
        // shows.
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.navigate(activity, bean);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        ActivityHolder h = (ActivityHolder) holder;
        bind(h, (ActivityBean) item);
    }
}
