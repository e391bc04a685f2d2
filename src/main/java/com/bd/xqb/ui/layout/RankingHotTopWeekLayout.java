/*
 * Shows a week's top three ranked users with avatar, name and follow button, plus the date and a
 * link to the ranking rules. After inflation the avatar, name, follow and container views are
 * gathered into parallel lists indexed 0 to 2, matching positions in the users list. setData
 * replaces users and redraws the slots; a follow button sends a follow request and broadcasts the
 * result, while updateFollowState changes a user's stored follow flag and redraws. Taps on a slot
 * or follow button act only when the list has an entry at that index.
 */
package com.bd.xqb.ui.layout;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.act.RankingHotRuleActivity;
import com.bd.xqb.act.UserIndexActivity;
import com.bd.xqb.bean.UserBean;
import com.bd.xqb.mgr.FollowHelper;
import com.bd.xqb.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RankingHotTopWeekLayout extends LinearLayout {
    @BindView(R.id.ivAvatar1)
    ImageView ivAvatar1;
    @BindView(R.id.ivAvatar2)
    ImageView ivAvatar2;
    @BindView(R.id.ivAvatar3)
    ImageView ivAvatar3;
    @BindView(R.id.tvName1)
    TextView tvName1;
    @BindView(R.id.tvName2)
    TextView tvName2;
    @BindView(R.id.tvName3)
    TextView tvName3;
    @BindView(R.id.tvFollow1)
    TextView tvFollow1;
    @BindView(R.id.tvFollow2)
    TextView tvFollow2;
    @BindView(R.id.tvFollow3)
    TextView tvFollow3;
    @BindView(R.id.llTop1)
    LinearLayout llTop1;
    @BindView(R.id.llTop2)
    LinearLayout llTop2;
    @BindView(R.id.llTop3)
    LinearLayout llTop3;
    @BindView(R.id.ivRankBg)
    ImageView ivRankBg;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.tvDate)
    TextView tvDate;

    private String ruleId = "0", ruleName = "";

    /**
     * This layout's own copy of the entries, filled by setData; slot i shows users.get(i).
     */
    private List<UserBean> users = new ArrayList<>();
    private List<LinearLayout> topLayouts = new ArrayList<>();
    private List<ImageView> avatarViews = new ArrayList<>();
    private List<TextView> nameViews = new ArrayList<>();
    private List<TextView> followViews = new ArrayList<>();

    public RankingHotTopWeekLayout(Context context) {
        super(context);
    }

    public RankingHotTopWeekLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankingHotTopWeekLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflate(getContext(), R.layout.l_ranking_hot_week_top, this);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // Kept disabled so the rules page cannot be opened with the default ruleId and ruleName
        // before setData supplies real ones.
        tvRule.setEnabled(false);

        avatarViews.add(ivAvatar1);
        avatarViews.add(ivAvatar2);
        avatarViews.add(ivAvatar3);

        nameViews.add(tvName1);
        nameViews.add(tvName2);
        nameViews.add(tvName3);

        followViews.add(tvFollow1);
        followViews.add(tvFollow2);
        followViews.add(tvFollow3);

        topLayouts.add(llTop1);
        topLayouts.add(llTop2);
        topLayouts.add(llTop3);
        // Slots start invisible; refreshTopUsers makes each one visible only when a user fills it.
        for (LinearLayout topLayout : topLayouts)
            topLayout.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.tvRule)
    public void toRule() {
        RankingHotRuleActivity.start(getContext(), ruleId, ruleName);
    }

    @OnClick(R.id.tvFollow1)
    public void tvFollow1() {
        setFollow(0);
    }

    @OnClick(R.id.tvFollow2)
    public void tvFollow2() {
        setFollow(1);
    }

    @OnClick(R.id.tvFollow3)
    public void tvFollow3() {
        setFollow(2);
    }

    @OnClick(R.id.llTop1)
    public void toUser1() {
        openUserIndex(0);
    }

    @OnClick(R.id.llTop2)
    public void toUser2() {
        openUserIndex(1);
    }

    @OnClick(R.id.llTop3)
    public void toUser3() {
        openUserIndex(2);
    }

    private void openUserIndex(int index) {
        // Same as index < users.size(); with two users, tapping the third slot (index 2) does
        // nothing.
        if (users.size() >= index + 1) {
            UserIndexActivity.launch(getContext(), users.get(index).id);
        }
    }

    private void setFollow(int index) {
        if (users.size() >= index + 1) {
            final UserBean user = users.get(index);
            new FollowHelper(new FollowHelper.FollowListener() {
                @Override
                public void onFollowed() {
                    // The followed extra is the inverse of the stored flag: is_follow 0 sends
                    // true, any other value sends false. The stored flag is not changed here;
                    // updateFollowState is what updates it and redraws.
                    getContext().sendBroadcast(new Intent("Broadcast_Follow_User_Call_All").putExtra("userId", user.id).putExtra("followed", user.is_follow == 0));
                }
            }).follow(user.id);
        }
    }

    private void refreshTopUsers() {
        if (!users.isEmpty()) {
            // Fills at most three slots; with two users, slots 0 and 1 are shown and slot 2 keeps
            // its previous state.
            for (int i = 0; i < 3; i++) {
                if (users.size() > i) {
                    UserBean user = users.get(i);
                    topLayouts.get(i).setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(getContext(), user.getAvatar(), avatarViews.get(i));
                    nameViews.get(i).setText(user.nickname);
                    // Only is_follow == 1 gives the followed label and background; any other value
                    // gives the follow label and background.
                    followViews.get(i).setText(user.is_follow == 1 ? "已关注" : "关注");
                    followViews.get(i).setBackgroundResource(user.is_follow == 1 ? R.drawable.bg_rectangle_1c5dac_radius25 : R.drawable.bg_rectangle_ffb506_radius25);
                }
            }
        }
    }

    /**
     * The list replaces users (a cached ranking is followed by the loaded one), and the slots show
     * its entries 0 to 2.
     */
    public void setData(String date, String ruleName, String ruleId, List<UserBean> list) {
        tvRule.setEnabled(true);
        tvDate.setText(date);
        this.ruleName = ruleName;
        this.ruleId = ruleId;
        users.clear();
        users.addAll(list);
        refreshTopUsers();
    }

    public void updateFollowState(long userId, boolean isFollow) {
        for (UserBean user : users) {
            // Only the first user with a matching id is updated; if none matches, the list is
            // unchanged but the slots are still redrawn.
            if (user.id == userId) {
                user.is_follow = isFollow ? 1 : 0;
                break;
            }
        }
        refreshTopUsers();
    }
}
