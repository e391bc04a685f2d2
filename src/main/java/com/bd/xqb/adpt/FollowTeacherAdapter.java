/*
 * Lists teachers as UserBean rows in h_follow_teacher through FolloeTeacherHolder, where one
 * button either follows the teacher or, once followed, picks them. Picking writes the id and
 * avatar into the host activity's intent and finishes the activity with RESULT_OK, so the caller
 * receives them as a result. Following goes through FollowHelper; on success it sets is_follow and
 * rebinds just that row, which turns the button into the pick action.
 */
package com.bd.xqb.adpt;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bd.xqb.R;
import com.bd.xqb.adpt.holder.FolloeTeacherHolder;
import com.bd.xqb.bean.UserBean;
import com.bd.xqb.mgr.FollowHelper;
import com.bd.xqb.util.ImageLoader;
import com.chad.library.adapter.base.BaseViewHolder;

public class FollowTeacherAdapter extends BaseAdapter {

    private Activity activity;

    public FollowTeacherAdapter(Activity activity) {
        super(R.layout.h_follow_teacher);
        this.activity = activity;
    }

    protected void bindTeacher(FolloeTeacherHolder holder, final UserBean teacher) {

        setUserClickListener(holder.ivAvatar, teacher.id);
        setUserClickListener(holder.tvName, teacher.id);

        ImageLoader.getInstance().loadImage(mContext, teacher.getAvatar(), holder.ivAvatar);
        holder.tvName.setText(teacher.nickname);
        holder.tvSignature.setText(teacher.signature);

        // Captured as final so the click listener keeps the state shown at bind time; the rebind
        // after following installs a new listener with the new state.
        final boolean followed = teacher.is_follow == 1;
        int bg = followed ? R.drawable.bg_rectangle_4d97ff_radius3
                : R.drawable.bg_rectangle_fd7c4a_radius3;
        holder.llFollow.setBackgroundResource(bg);
        holder.ivFollow.setImageResource(followed ? R.drawable.icon_add_white : R.drawable.icon_follow_white);
        holder.tvFollow.setText(followed ? "推荐" : "点击关注");

        holder.llFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (followed) {
                    finishWithResult(teacher.id, teacher.getAvatar());
                } else {
                    followTeacher(teacher);
                }
            }
        });
    }

    private void followTeacher(final UserBean user) {
        new FollowHelper(new FollowHelper.FollowListener() {
            @Override
            public void onFollowed() {
                user.is_follow = 1;
                notifyItemChanged(getPosition(user));
            }
        }).follow(user.id);
    }

    public void finishWithResult(long userId, String avatar) {
        // Reuses the activity's own launch intent as the result, so any extras it was started with
        // are returned along with id and avatar.
        Intent data = activity.getIntent();
        data.putExtra("id", userId);
        data.putExtra("avatar", avatar);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTeacher((FolloeTeacherHolder) helper, (UserBean) item);
    }
}
