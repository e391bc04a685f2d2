/*
 * Shows one recommended user as a card with an avatar, a name, a follow button and a background
 * chosen from the user's title. setUser fills the card. A tap on the card opens that user's index
 * page, and a tap on the follow button calls FollowHelper. On success a broadcast carries the user
 * id and the new follow state, so that cards receiving it can call updateFollowState and redraw
 * themselves.
 */
package com.bd.xqb.ui.layout;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.act.UserIndexActivity;
import com.bd.xqb.bean.UserBean;
import com.bd.xqb.mgr.FollowHelper;
import com.bd.xqb.util.ImageLoader;

public class FollowRecommendUserInfoLayout extends LinearLayout {

    @BindView(R.id.ivAvatar)    ImageView ivAvatar;
    @BindView(R.id.tvFollow)    TextView  tvFollow;
    @BindView(R.id.tvName)      TextView  tvName;

    private UserBean user;

    public FollowRecommendUserInfoLayout(Context context) {
        super(context);
    }

    public FollowRecommendUserInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FollowRecommendUserInfoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();

        inflate(getContext(), R.layout.l_follow_recommend_user_info, this);
        ButterKnife.bind(this);

        post(new Runnable() {
            @Override public void run() {
                initSize();
            }
        });

        // This handler reads user.id at tap time, so setUser must have been called before the card
        // is tapped.
        this.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                UserIndexActivity.launch(getContext(), user.id);
            }
        });
    }

    private void initSize() {
        int tw = getWidth();
        int th = (int) (tw / 107f);
    }

    /**
     * The user and its title must be non-null, because a switch on a null String throws
     * NullPointerException. is_follow == 1 selects the followed text, colour and background; any
     * other value shows the follow style.
     */
    public void setUser(UserBean user) {
        this.user = user;

        setTitleBg(user.title);

        ImageLoader.getInstance().loadImage(getContext(), user.getAvatar(), ivAvatar);

        tvName.setText(user.nickname);

        tvFollow.setText(user.is_follow == 1 ? "已关注" : "关注");
        tvFollow.setTextColor(Color.parseColor(user.is_follow == 1 ? "#000000" : "#FFB506"));
        tvFollow.setBackgroundResource(user.is_follow == 1 ? R.drawable.bg_rectangle_cccccc_radius25 : R.drawable.bg_rectangle_ffb506_radius25_box_1);
    }

    private void setTitleBg(String title) {
        // Titles that match none of the four cases keep this default background.
        int res = R.drawable.bg_follow_hot_user_xttj;
        switch (title) {
            case "同班同学": res = R.drawable.bg_follow_hot_user_tbtx; break;
            case "同校同学": res = R.drawable.bg_follow_hot_user_txtx; break;
            case "相同兴趣": res = R.drawable.bg_follow_hot_user_xtxq; break;
            case "热门用户": res = R.drawable.bg_follow_hot_user_rmyh; break;
        }
        setBackgroundResource(res);
    }

    @OnClick(R.id.tvFollow)
    public void toFollow() {
        FollowHelper helper = new FollowHelper(new FollowHelper.FollowListener() {
            @Override public void onFollowed() {
                // The "followed" extra is the opposite of the state stored before the call:
                // is_follow 0 sends true and 1 sends false. The stored user is not changed here;
                // that is left to updateFollowState.
                getContext().sendBroadcast(new Intent("Broadcast_Follow_User_Call_All")
                    .putExtra("userId", user.id)
                    .putExtra("followed", user.is_follow == 0)
                );
            }
        });
        helper.follow(user.id);
    }

    public void updateFollowState(long userId, boolean followed) {
        // Broadcasts about other users, or arriving before setUser, are ignored; a match stores
        // the new state and redraws the whole card through setUser.
        if (user == null || user.id != userId) return;
        user.is_follow = followed ? 1 : 0;
        setUser(user);
    }

}
