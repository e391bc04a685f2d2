/*
 * Shows a weekly ranking of popular users, with the top three in a header layout and the rest in a
 * refreshable list. On create it adds the header, sets up the follow buttons and shows any cached
 * ranking. loadData fetches a fresh ranking, caches its JSON and shows it the same way through
 * showRanking. onFollowChanged passes follow changes to both the header and any list row with a
 * matching user id.
 */
package com.bd.xqb.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.bd.xqb.R;
import com.bd.xqb.adpt.BaseAdapter;
import com.bd.xqb.adpt.RankingHotAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.RefreshActivity;
import com.bd.xqb.bean.ListResult;
import com.bd.xqb.bean.RankingHotBean;
import com.bd.xqb.bean.UserBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.mgr.FollowHelper;
import com.bd.xqb.ui.layout.RankingHotTopWeekLayout;
import com.bd.xqb.util.DateUtils;
import com.bd.xqb.util.JsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 一周热门榜
 */
public class RankingHotActivity extends RefreshActivity {
    private RankingHotAdapter rankingAdapter;
    private RankingHotTopWeekLayout topWeekLayout;

    public static void start(Context self) {
        self.startActivity(new Intent(self, RankingHotActivity.class));
    }

    @Override protected boolean isRefreshEnabled() {
        return true;
    }

    @Override protected boolean isLoadMoreEnabled() {
        // Only pull-to-refresh is used, since the request sends no page and returns the whole
        // ranking at once.
        return false;
    }

    @Override protected BaseAdapter getAdapter() {
        if (rankingAdapter == null) {
            rankingAdapter = new RankingHotAdapter();
        }
        return rankingAdapter;
    }

    private String buildLastWeekRange(RankingHotBean rankingHotBean) {
        // Parses the yyyy-MM-dd strings to millis and reformats them as year, month and day in
        // Chinese units, joined by a dash after a 时间： prefix.
        long lastStart = DateUtils.parseToMillis(rankingHotBean.last_week_start, "yyyy-MM-dd");
        long lastEnd = DateUtils.parseToMillis(rankingHotBean.last_week_end, "yyyy-MM-dd");
        return "时间：" + DateUtils.formatTime(lastStart, "yyyy年MM月dd日")
                + "—" + DateUtils.formatTime(lastEnd, "yyyy年MM月dd日");
    }

    private String buildThisWeekRange(RankingHotBean rankingHotBean) {
        // Uses the same parsing, but this shorter form keeps only month and day, joined by "~ ".
        long thisStart = DateUtils.parseToMillis(rankingHotBean.this_week_start, "yyyy-MM-dd");
        long thisEnd = DateUtils.parseToMillis(rankingHotBean.this_week_end, "yyyy-MM-dd");
        return DateUtils.formatTime(thisStart, "MM月dd日")
                + "~ " + DateUtils.formatTime(thisEnd, "MM月dd日");
    }

    private void showRanking(RankingHotBean rankingHotBean) {
        // A null bean, such as when nothing is cached, shows nothing.
        if (rankingHotBean != null) {
            // The header gets the full list before the top three are removed below.
            topWeekLayout.setData(
                    buildLastWeekRange(rankingHotBean),
                    buildThisWeekRange(rankingHotBean),
                    rankingHotBean.day_left,
                    rankingHotBean.data
            );

            // 前三名由顶部布局展示，列表中去掉
            for (int i = 0; i < 3; i++) {
                // Handles lists shorter than three: each pass removes the first item only if one
                // is left, so a list of two ends up empty.
                if (rankingHotBean.data.size() > 0) {
                    rankingHotBean.data.remove(0);
                }
            }
            // Wrapped in a ListResult so handleListResult can show it like any paged result.
            ListResult<UserBean> result = new ListResult<>();
            result.data = rankingHotBean.data;
            handleListResult(result);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopTitle("一周热门榜");
        enableBack();
        // Must come before the cache is read, because showRanking writes into the topWeekLayout
        // created here.
        setupRefresh();
        updateEmptyView();
        try {
            // Shows the last saved ranking right away. Malformed cached JSON is only logged.
            String cacheData = readCache("rankingHot_list");
            RankingHotBean rankingHotBean = JsonUtils.fromJson(cacheData, RankingHotBean.class);
            showRanking(rankingHotBean);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新关注状态
     * 
     * @param position 列表已存在位置
     * @param follow 是否要关注(true关注, false取消关注)
     */
    private void updateFollowState(int position, boolean follow) {
        UserBean data = (UserBean) rankingAdapter.getItem(position);
        // Stores 1 for followed and 0 for not, then writes the item back through setData so that
        // row redraws.
        data.is_follow = follow ? 1 : 0;
        getAdapter().setData(position, data);
    }

    @Override protected void onFollowChanged(long targetUserId, boolean follow) {
        super.onFollowChanged(targetUserId, follow);
        // The header is updated as well, because the top three are not rows in the list.
        topWeekLayout.updateFollowState(targetUserId, follow);
        // Every row is checked, and each row whose id matches is updated.
        for (int i = 0; i < rankingAdapter.getData().size(); i++) {
            UserBean data = (UserBean) rankingAdapter.getItem(i);
            if (targetUserId == data.id) {
                updateFollowState(i, follow);
            }
        }
    }

    private void setupRefresh() {
        // Inflated with no parent and added as a list header. topWeekLayout must exist before
        // showRanking or onFollowChanged uses it.
        View topWeekParentLayout = LayoutInflater.from(self)
                .inflate(R.layout.l_ranking_hot_week_top_parent, null);
        topWeekLayout = (RankingHotTopWeekLayout) topWeekParentLayout
                .findViewById(R.id.rankingHotTopWeekLayout);
        addHeader(topWeekParentLayout);
    }

    private void updateEmptyView() {
        // 关注按钮点击
        getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvFollow:
                        final UserBean user = (UserBean) rankingAdapter.getItem(position);
                        // 关注处理
                        FollowHelper followHelper = new FollowHelper(new FollowHelper.FollowListener() {
                            @Override public void onFollowed() {
                                // Broadcasts the new state instead of changing rows here. followed
                                // is the opposite of is_follow before the change, so 0 gives true.
                                sendBroadcast(new Intent("Broadcast_Follow_User_Call_All")
                                        .putExtra("userId", user.id)
                                        .putExtra("followed", user.is_follow == 0 ? true : false));
                            }
                        });
                        followHelper.follow(user.id);
                        break;
                    default:
                }
            }
        });
    }

    @Override
    protected void loadData() {
        OkGo.<Result<RankingHotBean>>post(ApiUrl.apiRoot + "user/getHotUserInOneWeek")
                .execute(new JsonCallback<Result<RankingHotBean>>(false) {
                    @Override public void onError(Response<Result<RankingHotBean>> response) {
                        super.onError(response);
                        finishLoading(true);
                    }

                    @Override
                    public void onSuccess(Response<Result<RankingHotBean>> response) {
                        RankingHotBean data = response.body().data;
                        // The full bean is serialised before showRanking removes the top three
                        // from its list, so the cache keeps every entry.
                        saveCache(JsonUtils.toJson(data), "rankingHot_list");
                        showRanking(data);
                    }
                });
    }
}
