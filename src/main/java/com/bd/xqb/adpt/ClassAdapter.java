/*
 * Shows course cards with a cover, a name and booking counts. Tapping the people row opens the
 * booking list, but only for the user's own courses. Tapping the card stores its position in
 * selectedPosition, which getSelectedPosition then reports, and opens the course details for a
 * result.
 */
package com.bd.xqb.adpt;

import android.app.Activity;
import android.view.View;

import com.bd.xqb.R;
import com.bd.xqb.act.ClassDetailsActivity;
import com.bd.xqb.act.OrderTeacherActivity;
import com.bd.xqb.adpt.holder.ClassHolder;
import com.bd.xqb.bean.ClassBean;
import com.bd.xqb.util.ImageLoader;
import com.chad.library.adapter.base.BaseViewHolder;

public class ClassAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Stays 0 until a card is tapped, then holds that item's index at the moment of the tap.
     */
    private int selectedPosition;

    public ClassAdapter(Activity activity) {
        super(R.layout.h_class_my);
        this.activity =activity;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    protected void bind(ClassHolder holder, final ClassBean bean) {
        // A null item leaves the recycled row's previous contents and listeners in place.
        if(bean!=null){
            holder.addOnClickListener(R.id.llPeople);
            ImageLoader.getInstance().displayImage(activity, bean.getThumb(), R.drawable.bg_error_activity, holder.ivCover);
          holder.tvName.setText(bean.name);
          holder.tvOrder.setText(bean.reserveSuccess+"人预约成功");
          holder.tvSign.setText(bean.reserveOnWaiting+"人正在报名");
          holder.llPeople.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                if(bean.isMyClass()){//只有自己的课程才能查看预约信息
                    OrderTeacherActivity.start(activity,bean.id);
                    }
              }
          });
          holder.parent.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // The index is read at click time, so it reflects the current data even if rows
                  // moved after binding.
                  selectedPosition=mData.indexOf(bean);
                  ClassDetailsActivity.startForResult(activity,bean.id,bean.isMyClass());
              }
          });
        }

    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        ClassHolder h = (ClassHolder) holder;
        bind(h, (ClassBean) item);
    }

}
