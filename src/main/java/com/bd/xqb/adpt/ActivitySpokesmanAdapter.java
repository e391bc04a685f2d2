/*
 * Shows spokesman rows with the parent and student avatars, the school name and one line naming
 * the parent and the student. Each text falls back to an empty string when the user, its school or
 * the field itself is null, so the name line never contains the word null.
 */
package com.bd.xqb.adpt;

import com.bd.xqb.R;
import com.bd.xqb.adpt.holder.ActivitySpokesmanHolder;
import com.bd.xqb.bean.ActivitySpokesmanBean;
import com.bd.xqb.util.ImageLoader;
import com.chad.library.adapter.base.BaseViewHolder;

public class ActivitySpokesmanAdapter extends BaseAdapter {

    public ActivitySpokesmanAdapter() {
        super(R.layout.h_activity_spokesman);
    }

    protected void bind(ActivitySpokesmanHolder holder, final ActivitySpokesmanBean bean) {
        ImageLoader.getInstance().loadVideoImage(mContext, bean.getParentAvatat(), holder.ivParent);
        ImageLoader.getInstance().loadVideoImage(mContext, bean.getStudentAvatat(), holder.ivStudent);
        String schoolName = "";
        String par_name = "";
        String nickname = "";
        // Clears the school label on a recycled row before the value found below is set.
        holder.tvSchool.setText(schoolName);
        if (bean!=null&&bean.user!=null){
            if (bean.user.school!=null&&bean.user.school.school_name!=null){
                schoolName = bean.user.school.school_name;
            }
            if (bean.user.par_name!=null){
                par_name = bean.user.par_name;
            }
            if (bean.user.nickname!=null){
                nickname = bean.user.nickname;
            }
        }
        holder.tvSchool.setText(schoolName);
        // With parent name A and nickname B this shows 家长A, two spaces, then 学生B.
        holder.tvName.setText("家长"+par_name+"  学生"+nickname);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        ActivitySpokesmanHolder h = (ActivitySpokesmanHolder) holder;
        bind(h, (ActivitySpokesmanBean) item);
    }
}
