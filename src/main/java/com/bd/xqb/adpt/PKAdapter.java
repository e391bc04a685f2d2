/*
 * Binds ActivityBean entries into h_pk through PKHolder, showing the banner, title, participant
 * count and creation date. A tap on a row hands the bean to ActivityNavigator. The activity passed
 * in serves both as the image-loading context and as the navigation source.
 */
package com.bd.xqb.adpt;

import android.app.Activity;
import android.view.View;

import com.bd.xqb.R;
import com.bd.xqb.adpt.holder.PKHolder;
import com.bd.xqb.bean.ActivityBean;
import com.bd.xqb.util.ActivityNavigator;
import com.bd.xqb.util.DateUtils;
import com.bd.xqb.util.ImageLoader;
import com.bd.xqb.util.ViewUtils;
import com.chad.library.adapter.base.BaseViewHolder;

public class PKAdapter extends BaseAdapter {

    private Activity activity;

    public PKAdapter(Activity activity) {
        super(R.layout.h_pk);
        this.activity = activity;
    }

    protected void bindActivity(PKHolder holder, final ActivityBean bean) {
        ImageLoader.getInstance().displayImage(activity, bean.getBanner(),
                R.drawable.bg_error_activity, holder.ivCover);

        holder.tvName.setText(bean.title);
        holder.tvPeopleNum.setText("参与人数：" + ViewUtils.formatCount(bean.getPeopleNum()));
        // create_time in seconds is scaled to milliseconds and shown as a date only.
        holder.tvDate.setText("时间：" + DateUtils.formatTime(bean.create_time * 1000L, "yyyy-MM-dd"));

        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.navigate(activity, bean);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindActivity((PKHolder) helper, (ActivityBean) item);
    }
}
