/*
 * Shows a user profile made of header details, follow, fan and like counts, level badges, a banner
 * about mutual follows, and a tab strip over three video pages. Data enters through setUser, and
 * refreshView paints it whenever both a user and bound views exist, so setUser may come before or
 * after onCreateView. The video pages, the selected tab and the reset flag live in fields that
 * outlast the view. loadData and onFollowChanged adjust state that the next refresh or the banner
 * then reflects. Header clicks open other screens for the shown user's id or a bottom menu.
 */
package com.bd.xqb.fgm;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.act.ChangeUserActivity;
import com.bd.xqb.act.ClassListActivity;
import com.bd.xqb.act.FansActicity;
import com.bd.xqb.act.FollowPeopleActivity;
import com.bd.xqb.act.MedalActivity;
import com.bd.xqb.act.PraiseActivity;
import com.bd.xqb.act.SettingActivity;
import com.bd.xqb.act.StudentInfoActivity;
import com.bd.xqb.act.TeacherInfoActivity;
import com.bd.xqb.adpt.PagerFragmentAdapter;
import com.bd.xqb.base.BaseFragment;
import com.bd.xqb.bean.UserBean;
import com.bd.xqb.callback.MessageListener;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.ui.dialog.LevelExplainDialog;
import com.bd.xqb.ui.layout.NoScrollViewPager;
import com.bd.xqb.ui.layout.UserVideoTabLayout;
import com.bd.xqb.ui.pop.ListBottomPop;
import com.bd.xqb.util.DeviceUtils;
import com.bd.xqb.util.ImageLoader;
import com.bd.xqb.util.ViewUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class UserIndexFragment extends BaseFragment {
    /**
     * The profile being shown. It is null until setUser runs, and refreshView does nothing while
     * it is null.
     */
    private UserBean user;
    /**
     * The edit menu, built on the first edit click and reused after that.
     */
    private ListBottomPop popMenu;

    /**
     * Stores the user and repaints at once if the views are bound; otherwise onCreateView paints
     * it after binding.
     */
    public void setUser(UserBean user) {
        this.user = user;
        this.refreshView();
    }

    private void refreshView() {
        // A null tvName means the views are not yet bound. Painting is also skipped once the
        // hosting activity is destroyed.
        if (user == null || tvName == null || activity == null || activity.isDestroyed())
            return;
        parent.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        // Overwrites the application-wide user with the profile now on screen.
        MyApp.getInstance().user=user;
        ImageLoader.getInstance().loadImage(activity, user.getAvatar(), ivAvatar);
        tvName.setText(user.nickname);
        tvUserId.setText("兴趣帮：" + user.user_id);
        // A sex value of 0 picks the male icon; any other value picks the female one.
        ivSex.setImageResource(user.sex == 0 ? R.drawable.icon_me_man : R.drawable.icon_me_woman);
        tvSign.setText(TextUtils.isEmpty(user.signature) ? "填写个性签名更容易获得别人关注哦" : user.signature);
        tvLocation.setText(user.getRegion());
        tvLevel.setText(user.getHonorLevel());
        // Each badge is lit when its level count is above zero; otherwise the _n variant is shown.
        ivuser_level_1.setImageResource(user.getHonorLevel1() > 0 ? R.drawable.icon_user_level_1 : R.drawable.icon_user_level_1_n);
        ivuser_level_2.setImageResource(user.getHonorLevel2() > 0 ? R.drawable.icon_user_level_2 : R.drawable.icon_user_level_2_n);
        ivuser_level_3.setImageResource(user.getHonorLevel3() > 0 ? R.drawable.icon_user_level_3 : R.drawable.icon_user_level_3_n);
        ivuser_level_4.setImageResource(user.getHonorLevel4() > 0 ? R.drawable.icon_user_level_4 : R.drawable.icon_user_level_4_n);
        tvFollowSize.setText(ViewUtils.formatCount(user.follow));
        tvFansSize.setText(ViewUtils.formatCount(user.fans));
        tvPraiseSize.setText(ViewUtils.formatCount(user.likes));
        // The three video pages are built once, and the adapter once per view. Later refreshes only
        // relabel the tabs.
        if (fragments.isEmpty()) {
            fragments.add(MyVideoFragment.newInstance(1));
            fragments.add(MyVideoFragment.newInstance(2));
            fragments.add(MyVideoFragment.newInstance(3));
        }
        if (viewPager.getAdapter() == null) {
            // Tapping the tab already selected reloads that page's data instead of switching. Any
            // other tab moves the pager and becomes currentTab.
            tabLayout.setOnCallBack(new UserVideoTabLayout.TabSelectListener() {
                @Override
                public void onTabSelected(int position) {
                    if (currentTab == position)
                        ((MyVideoFragment) fragments.get(position)).loadData();
                    else {
                        currentTab = position;
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            PagerFragmentAdapter pagerAdapter = new PagerFragmentAdapter(getChildFragmentManager(), fragments);
            viewPager.setNoScroll(true);
            // The offscreen limit equals the page count, so all three video pages stay alive while
            // the user switches tabs.
            viewPager.setOffscreenPageLimit(fragments.size());
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(currentTab);
        }
        if (user.isTeacher()) {
            ivVip.setVisibility(View.VISIBLE);
            llTeacherAuth.setVisibility(View.VISIBLE);
            // Teachers get student and teaching video tabs. The likes label is passed only when
            // the profile belongs to the device's own user, and is null otherwise.
            tabLayout.setTab(user.video_num + " 学员视频", user.teach_video_num + " 教学视频", DeviceUtils.isCurrentUser(user.id) ? user.like_video_num + " 喜欢" : null);
        } else {
            // Non-teachers have no teaching video tab, so the middle label is null.
            tabLayout.setTab(user.video_num + " 作品", null, user.like_video_num + " 喜欢");
            ivVip.setVisibility(View.INVISIBLE);
            llTeacherAuth.setVisibility(View.GONE);
        }
        // needsTabReset starts true and is set again by loadData, so the first refresh after each
        // load returns the pager and tab strip to the first tab.
        if (needsTabReset) {
            needsTabReset = false;
            currentTab = 0;
            viewPager.setCurrentItem(currentTab);
        }
        tabLayout.setTabUI(currentTab);

        //点赞关注数显示
        tvReFollow.setText(String.format("我关注的人有%d人也关注了他，有%d人给他点赞。", user.follows_in_my_follow, user.likes_in_my_follow));
        SpannableString temp = new SpannableString(tvReFollow.getText().toString().trim());
        // highlight both numbers, whatever their digit count
        int followLength = String.valueOf(user.follows_in_my_follow).length();
        // The format text has six characters before the first number and eight between the two
        // numbers. For 12 follows and 3 likes, followLength is 2 and the first span covers 6 to 8.
        // likeStart is then 6+2+8=16, so the second span covers 16 to 17.
        int likeStart = 6 + followLength + 8;
        temp.setSpan(new ForegroundColorSpan(Color.parseColor("#FE0303")), 6, 6 + followLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        temp.setSpan(new ForegroundColorSpan(Color.parseColor("#FE0303")), likeStart, likeStart + String.valueOf(user.likes_in_my_follow).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvReFollow.setText(temp);
        // The banner shows only for another user whom the viewer does not yet follow.
        llReFollow.setVisibility(!DeviceUtils.isCurrentUser(user.id) && user.is_follow == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Keeps the cached follow flag in step when the shown user is followed or unfollowed, and
     * shows or hides the banner to match.
     */
    @Override
    protected void onFollowChanged(long userId, boolean isFollow) {
        super.onFollowChanged(userId, isFollow);
        if (user != null && userId == user.id) {
            user.is_follow = isFollow ? 1 : 0;
            llReFollow.setVisibility(user.is_follow == 0 ? View.VISIBLE : View.INVISIBLE);
        }

    }

    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.ivVip)
    ImageView ivVip;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivSex)
    ImageView ivSex;
    @BindView(R.id.tvUserId)
    TextView tvUserId;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.ivuser_level_1)
    ImageView ivuser_level_1;
    @BindView(R.id.ivuser_level_2)
    ImageView ivuser_level_2;
    @BindView(R.id.ivuser_level_3)
    ImageView ivuser_level_3;
    @BindView(R.id.ivuser_level_4)
    ImageView ivuser_level_4;
    @BindView(R.id.llReFollow)
    LinearLayout llReFollow;
    @BindView(R.id.tvReFollow)
    TextView tvReFollow;
    @BindView(R.id.tvFollowSize)
    TextView tvFollowSize;
    @BindView(R.id.tvFansSize)
    TextView tvFansSize;
    @BindView(R.id.tvPraiseSize)
    TextView tvPraiseSize;
    @BindView(R.id.llTeacherAuth)
    LinearLayout llTeacherAuth;
    @BindView(R.id.tabLayout)
    UserVideoTabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.parent)
    LinearLayout parent;

    /**
     * Index of the selected video tab. It survives view recreation and is set back to 0 by the tab
     * reset.
     */
    private int currentTab;
    /**
     * A recreated view finds this list already filled, so it gets a new adapter over the same page
     * instances.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private boolean needsTabReset = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_user_index, container, false);
        // Binding must come before refreshView, whose guard skips painting while the views are
        // unbound.
        ButterKnife.bind(this, view);
        refreshView();
        return view;
    }

    @OnClick(R.id.ivAvatar)
    public void ivAvatar() {
    }

    /**
     * Closing hides the banner only until a later refresh or follow change sets its visibility
     * again.
     */
    @OnClick(R.id.ivReFollowClose)
    public void ivReFollowClose() {
        llReFollow.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.llEditStu, R.id.llEditTeacher})
    public void llEdit() {
        if (popMenu == null) {
            popMenu = new ListBottomPop(activity, new String[]{"编辑资料", "其它设置"})
                    .setCallback(new MessageListener() {
                        @Override
                        public void onMessage(String value) {
                            // The chosen label is matched against the same strings the menu
                            // offers, so both must change together.
                            switch (value) {
                                case "编辑资料":
                                    // Teachers go to the teacher info screen; everyone else goes
                                    // to the student edit screen.
                                    if (user.isTeacher())
                                        TeacherInfoActivity.start47(activity);
                                    else StudentInfoActivity.startEdit(activity);
                                    break;
                                case "其它设置":
                                    SettingActivity.start(activity);
                                    break;
                            }
                        }
                    });
        }
        popMenu.show();
    }

    @OnClick({R.id.llSwitchUserStu, R.id.llSwitchUserTeacher})
    public void llSwitchUser() {
        ChangeUserActivity.startLoggedIn(activity);
    }

    @OnClick(R.id.llCurriculum)
    public void llCurriculum() {
        // This and the following count handlers use the shown user's id, so user must already be
        // set when they are clicked.
        ClassListActivity.start(activity, user.id);
    }

    @OnClick(R.id.llFollow)
    public void llFollow() {
        FollowPeopleActivity.start(activity, user.id);
    }

    @OnClick(R.id.llFans)
    public void llFans() {
        FansActicity.start(activity, user.id);
    }

    @OnClick(R.id.llPraise)
    public void llPraise() {
        // The title passed differs for the device's own user and for anyone else.
        PraiseActivity.start(activity, user.id, DeviceUtils.isCurrentUser(user.id) ? "我的获赞记录" : "TA的获赞记录");
    }

    @OnClick({R.id.llLevel})
    public void showUserLevel() {
        MedalActivity.start(activity);
    }

    @OnClick({R.id.tvLevelHint})
    public void levelHint() {//等级说明
        new LevelExplainDialog(activity).show();
    }

    @Override
    protected void loadData() {
        // Only marks the tabs for reset; the pager moves on the next refreshView.
        needsTabReset = true;
    }

    public UserBean getUser() {
        return user;
    }
}
