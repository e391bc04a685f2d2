/*
 * Binds ranked users with an avatar, a nickname and a follow button whose text, background and
 * text colour all follow is_follow. Tapping the avatar or the name opens that user's index page,
 * and follow taps are passed on as child clicks.
 */
package com.bd.xqb.adpt;

import android.graphics.Color;
import android.view.View;

import com.bd.xqb.R;
import com.bd.xqb.act.UserIndexActivity;
import com.bd.xqb.adpt.holder.RankingHotHolder;
import com.bd.xqb.bean.UserBean;
import com.bd.xqb.util.ImageLoader;
import com.chad.library.adapter.base.BaseViewHolder;

public class RankingHotAdapter extends BaseAdapter {

    public RankingHotAdapter() {
        super(R.layout.h_ranking_hot);
    }

    protected void bindUser(RankingHotHolder holder, final UserBean bean) {
        // Registers the follow button with the base adapter's child-click callback, so the follow
        // action itself is handled by whatever listens on the adapter.
        holder.addOnClickListener(R.id.tvFollow);

        ImageLoader.getInstance().loadImage(mContext, bean.getAvatar(), holder.ivAvatar);
        holder.tvName.setText(bean.nickname);

        // An is_follow of 1 means followed; any other value, including 0, gets the unfollowed
        // text, the orange background and white text.
        holder.tvFollow.setText(bean.is_follow == 1 ? "已关注" : "关注");
        holder.tvFollow.setBackgroundResource(bean.is_follow == 1 ? R.drawable.bg_rectangle_cccccc_radius25 : R.drawable.bg_rectangle_ffb506_radius25);
        holder.tvFollow.setTextColor(Color.parseColor(bean.is_follow == 1 ? "#888888" : "#ffffff"));

        holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserIndexActivity.launch (mContext, bean.id);
            }
        });
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserIndexActivity.launch (mContext, bean.id);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindUser((RankingHotHolder) holder, (UserBean) o);
    }
}
