/*
 * Shows learner avatars in a row; the last item in the list is replaced by a fixed "more" icon
 * with no click action.
 */
package com.bd.xqb.adpt;

import com.bd.xqb.R;
import com.bd.xqb.adpt.holder.TeachVideoStusHolder;
import com.bd.xqb.bean.AttendUserInfo;
import com.bd.xqb.util.ImageLoader;
import com.chad.library.adapter.base.BaseViewHolder;

public class TeachVideoStusAdapter extends BaseAdapter {

    public TeachVideoStusAdapter() {
        super(R.layout.h_teach_video_stus);
    }

    protected void bindStudent(TeachVideoStusHolder holder, final AttendUserInfo bean) {
        // The last position is found with indexOf, which compares by equals; in the last cell the
        // click listener is cleared, so a recycled holder doesn't keep a user link.
        boolean isLast = mData.indexOf(bean) == mData.size() - 1;
        if (isLast) {
            holder.ivAvatar.setImageResource(R.drawable.icon_more_over);
            holder.ivAvatar.setOnClickListener(null);
        } else {
            ImageLoader.getInstance().loadImage(mContext, bean.getAvatar(), holder.ivAvatar);
            setUserClickListener(holder.ivAvatar, bean.id);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindStudent((TeachVideoStusHolder) holder, (AttendUserInfo) o);
    }
}
