/*
 * Shows up to three recommended users in a collapsible panel and pages through them from the
 * server. After inflation the three item layouts are collected into userLayouts and sized once the
 * row width is known. getData, or a tap on the refresh row, calls getList, which spins the refresh
 * icon and posts current_page; a non-empty reply replaces users and rebinds the items. Each reply,
 * success or error, ends in postRefreshState, which stops the spin and posts a BaseEvent saying
 * whether new users arrived. setActivity must be called before the search click, or that click
 * passes a null activity.
 */
package com.bd.xqb.ui.layout;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.act.SearchVideoActivity;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.bean.ListResult;
import com.bd.xqb.bean.UserBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.event.BaseEvent;
import com.bd.xqb.util.AnimationHelper;
import com.blankj.rxbus.RxBus;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class FollowRecommendUserTopLayout extends LinearLayout {

    @BindView(R.id.llUser)
    LinearLayout llUser;
    @BindView(R.id.llParent)
    LinearLayout llParent;
    @BindView(R.id.llRefresh)
    LinearLayout llRefresh;
    @BindView(R.id.tvOpenClose)
    TextView tvOpenClose;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;

    @BindView(R.id.rlUser1)
    FollowRecommendUserInfoLayout rlUser1;
    @BindView(R.id.rlUser2)
    FollowRecommendUserInfoLayout rlUser2;
    @BindView(R.id.rlUser3)
    FollowRecommendUserInfoLayout rlUser3;


    /**
     * Full height of llParent, read in layoutUserItems; openClose expands back to it, so it is
     * still 0 if the panel is toggled before that runs.
     */
    private int parentHeight;
    private boolean expanded = true;
    private ObjectAnimator animator;
    private List<UserBean> users = new ArrayList<>();
    private List<FollowRecommendUserInfoLayout> userLayouts = new ArrayList<>();
    /**
     * currentPage starts at 0 and lastPage at 1; refresh cycles currentPage through 1..lastPage,
     * with lastPage taken from each non-empty reply.
     */
    private int currentPage, lastPage = 1;
    private Activity activity;


    public FollowRecommendUserTopLayout(Context context) {
        super(context);
    }

    public FollowRecommendUserTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FollowRecommendUserTopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void layoutUserItems() {
        parentHeight = llParent.getHeight();

        // Each item gets a third of the row width and a height of that width times the fixed
        // factor; e.g. a 300 px row gives w = 100 and h = (int) 124.29 = 124.
        int w = (int) (llUser.getWidth() / 3.0f);
        int h = (int) (w * 1.2429906f);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
        lp.gravity = Gravity.CENTER;
        // One LayoutParams instance is shared by all three items, so they get the same size and
        // centering.
        for (LinearLayout userLayout : userLayouts) {
            userLayout.setLayoutParams(lp);
        }
    }

    private void postRefreshState(boolean end) {
        if (animator != null) {
            // end() jumps the rotation to its final state, which stops the spinner started in
            // getList.
            animator.end();
        }
        RxBus.getDefault().post(new BaseEvent(106, end));
    }

    private void bindUsers() {
        // All items are hidden first, so slots without a user stay INVISIBLE and keep their space;
        // e.g. with 2 users the third slot is blank but the row keeps its width.
        for (LinearLayout ll : userLayouts) {
            ll.setVisibility(View.INVISIBLE);
        }

        // Only the first three users are bound even if the reply holds more, because only three
        // item layouts exist.
        for (int i = 0; i < 3; i++) {
            if (users.size() > i) {
                UserBean user = users.get(i);
                userLayouts.get(i).setVisibility(View.VISIBLE);
                userLayouts.get(i).setUser(user);
            }
        }
    }

    private void getList() {
        // The animator is kept so that postRefreshState can end this spin when the request
        // finishes.
        animator = AnimationHelper.startRotation(ivRefresh);
        OkGo.<Result<ListResult<UserBean>>>post(ApiUrl.apiRoot + "user/getRecommendUsers")
                .params("current_page", currentPage)
                .execute(new JsonCallback<Result<ListResult<UserBean>>>() {
                    @Override
                    public void onError(Response<Result<ListResult<UserBean>>> response) {
                        super.onError(response);
                        postRefreshState(false);
                    }

                    @Override
                    public void onSuccess(Response<Result<ListResult<UserBean>>> response) {
                        ListResult<UserBean> listResult = response.body().data;
                        // A null or empty reply leaves the previous users on screen and lastPage
                        // unchanged; only the event reports the failure.
                        if (listResult != null && listResult.data != null && !listResult.data.isEmpty()) {
                            lastPage = listResult.last_page;
                            users.clear();
                            users.addAll(listResult.data);
                            bindUsers();
                            postRefreshState(true);
                        } else {
                            postRefreshState(false);
                        }
                    }
                });
    }

    /*
    关注状态
     */
    public void setFollowState(long user_id, boolean followed) {
        // Each of the three items receives the id and the state and applies it itself.
        for (FollowRecommendUserInfoLayout le : userLayouts) {
            le.updateFollowState(user_id, followed);
        }
    }

    public void getData() {
        // Only the first call moves page 0 to 1; later calls reload whatever page refresh last
        // chose.
        if (currentPage == 0) {
            currentPage = 1;
        }
        getList();
    }

    @OnClick(R.id.llRefresh)
    public void refresh() {
        //刷新用户
        if (currentPage >= lastPage) {
            currentPage = 0;
        }
        currentPage++;
        getList();

    }

    @OnClick(R.id.tvOpenClose)
    public void openClose() {
        expanded = !expanded;
        // The label and the refresh row follow the new state; the refresh row is GONE while the
        // panel is collapsed.
        tvOpenClose.setText(expanded ? "收起" : "展开");
        llRefresh.setVisibility(expanded ? VISIBLE : GONE);

        if (expanded) {
            AnimationHelper.expand(llParent, parentHeight);
        } else {
            AnimationHelper.collapse(llParent);
        }
    }

    @OnClick(2131296707)
    public void toSearch() {
        // Passes the stored activity, which is null until setActivity is called.
        SearchVideoActivity.start(activity);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflates the child layout into this view; binding has to follow, because the bound views
        // exist only afterwards.
        inflate(getContext(), R.layout.l_follow_recommend_user_top, this);
        ButterKnife.bind(this);

        // This order fixes which item shows users.get(0), get(1) and get(2) in bindUsers.
        userLayouts.add(rlUser1);
        userLayouts.add(rlUser2);
        userLayouts.add(rlUser3);
        // Deferred so that layoutUserItems reads the widths and heights after layout; read during
        // inflation they would still be 0.
        llUser.post(new Runnable() {
            @Override
            public void run() {
                layoutUserItems();
            }
        });
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
