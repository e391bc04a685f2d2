/*
 * Binds UserBean rows into h_follow_fans through FolloePeopleHolder, showing the avatar, a teacher
 * marker, the name, the signature and a three-way follow label. Tapping the avatar or the name
 * opens that user's page. The follow button is only registered as a child click, so following is
 * handled outside this adapter.
 */
package com.bd.xqb.adpt;

import android.view.View;

import com.bd.xqb.R;
import com.bd.xqb.act.UserIndexActivity;
import com.bd.xqb.adpt.holder.FolloePeopleHolder;
import com.bd.xqb.bean.UserBean;
import com.bd.xqb.util.ImageLoader;
import com.chad.library.adapter.base.BaseViewHolder;

public class FollowFansAdapter extends BaseAdapter {

    public FollowFansAdapter() {
        super(R.layout.h_follow_fans);
    }

    protected void bindPeople(FolloePeopleHolder holder, final UserBean user) {
        holder.addOnClickListener(R.id.tvFollow);
        ImageLoader.getInstance().loadImage(mContext, user.getAvatar(), holder.ivAvatar);
        holder.ivVip.setVisibility(user.isTeacher() ? View.VISIBLE : View.INVISIBLE);

        holder.tvName.setText(user.nickname);
        holder.tvSignature.setText(user.signature);

        // The mutual case is checked first because it also needs is_follow == 1, and in any later
        // position it would never be reached. For example, is_fans 1 with is_follow 1 gives the
        // mutual label, while is_fans 1 with is_follow 0 falls through to the plain follow label.
        if (user.is_fans == 1 && user.is_follow == 1) {
            holder.tvFollow.setText("互相关注");
        } else if (user.is_follow == 1) {
            holder.tvFollow.setText("已关注");
        } else {
            holder.tvFollow.setText("关注");
        }

        holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserIndexActivity.launch(mContext, user.id);
            }
        });
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserIndexActivity.launch(mContext, user.id);
            }
        });

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPeople((FolloePeopleHolder) helper, (UserBean) item);
    }
}
