/*
 * Shows a two-column ranking of videos under a header of hot users, sorted by the order from the
 * arguments or from setOrder. Each loadData2 call first fetches the week's hot users into the
 * header and caches them. It then posts where 0, the order and the page to video/videoLists,
 * passes the list to onResultLoaded and scrolls to the top on the first page. Child clicks on an
 * item follow its user, open the player or open the user's profile. Follow and block events update
 * the list in place.
 */
package com.bd.xqb.fgm;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bd.xqb.R;
import com.bd.xqb.act.PlayActivity;
import com.bd.xqb.act.UserIndexActivity;
import com.bd.xqb.adpt.BaseAdapter;
import com.bd.xqb.adpt.FindAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.RefreshFragment;
import com.bd.xqb.bean.ListResult;
import com.bd.xqb.bean.RankingHotBean;
import com.bd.xqb.bean.VideoBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.mgr.FollowHelper;
import com.bd.xqb.ui.layout.RankingHotTopLayout;
import com.bd.xqb.util.JsonUtils;
import com.bd.xqb.util.ListUtils;
import com.bd.xqb.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 排行榜热门排行，热门最近
 */
public class RankHotFragment extends RefreshFragment {

    /**
     * Sets is_follow to 1 or 0 and writes the item back at the same index through the adapter,
     * which createAdapter returns once it exists.
     */
    private void updateFollowState(int index, boolean followed) {
        VideoBean videoBean = (VideoBean) rankAdapter.getItem(index);
        videoBean.is_follow = followed ? 1 : 0;
        createAdapter().setData(index, videoBean);
    }

    public static RankHotFragment newInstance(int order) {
        RankHotFragment rankingHotFragment = new RankHotFragment();
        Bundle arg = new Bundle();
        arg.putInt("order", order);
        rankingHotFragment.setArguments(arg);
        return rankingHotFragment;
    }

    private int order;

    private FindAdapter rankAdapter;
    private RankingHotTopLayout topLayout;

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(activity, 2);
    }

    @Override
    protected BaseAdapter createAdapter() {
        // Built once, and the child click listener is attached only at that point; later calls
        // return the same adapter with the listener already set.
        if (rankAdapter == null) {
            rankAdapter = new FindAdapter();

            rankAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(final BaseQuickAdapter adapter, View view, int position) {
                    final VideoBean videoBean = (VideoBean) rankAdapter.getItem(position);
                    if (view.getId() == R.id.tvFollow) {//关注
                        new FollowHelper(new FollowHelper.FollowListener() {
                            @Override
                            public void onFollowed() {
                                // The followed extra is true when the item was not followed before
                                // the call, which is the inverse of its current is_follow value.
                                getActivity().sendBroadcast(new Intent("Broadcast_Follow_User_Call_All").putExtra("userId", videoBean.user_id).putExtra("followed", videoBean.is_follow == 0));
                            }
                        }).follow(videoBean.user_id);
                    } else if (view.getId() == R.id.ivVideo) {
                        // Passes the order and the page that holds the tapped item; for example,
                        // perPage 20 and position 45 give page 3.
                        PlayActivity.startFromFind(activity, order, videoBean.id, position / perPage + 1);
                    } else if (view.getId() == R.id.ivAvatar) {
                        UserIndexActivity.launch(activity, videoBean.user_id);
                    }
                }
            });
        }
        return rankAdapter;
    }

    /**
     * Runs on every loadData2 call, including calls for later pages, separately from the list
     * request. An error leaves the header as it is.
     */
    private void loadHotUsers() {
        OkGo.<Result<RankingHotBean>>post(ApiUrl.apiRoot + "user/getHotUserInOneWeek")
                .execute(new JsonCallback<Result<RankingHotBean>>(false) {
                    @Override
                    public void onError(Response<Result<RankingHotBean>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<Result<RankingHotBean>> response) {
                        RankingHotBean data = response.body().data;
                        // Uses topLayout directly, so the header must be inflated in onViewCreated
                        // before a response arrives.
                        topLayout.setData(data.data);

                        // Saved under a fixed key, separate from the list's cache key.
                        saveCache(JsonUtils.toJson(data), "rankingHot_list");
                    }
                });
    }

    private boolean isHotOrder() {
        // Order 1 is the only order whose list gets a cache key.
        return order == 1;
    }

    @Override
    protected void loadData2() {
        loadHotUsers();

        OkGo.<Result<ListResult<VideoBean>>>post(ApiUrl.apiRoot + "video/videoLists")
                .params("where", 0)
                .params("order", order)
                .params("current_page", page)
                .execute(new JsonCallback<Result<ListResult<VideoBean>>>(false) {
                    @Override
                    public void onError(Response<Result<ListResult<VideoBean>>> response) {
                        super.onError(response);
                        finishRefresh(true);
                    }

                    @Override
                    public void onSuccess(Response<Result<ListResult<VideoBean>>> response) {
                        ListResult<VideoBean> data = response.body().data;
                        onResultLoaded(data);
                        // Each first-page load scrolls back to the top, so a reload or a new order
                        // shows the start of the ranking.
                        if (isFirstPage())
                            scrollToTop();
                    }
                });
    }

    @Override
    protected void onVideoBlocked(long videoId) {
        super.onVideoBlocked(videoId);

        if (rankAdapter != null) {
            int k = ListUtils.indexOfVideo(rankAdapter.getData(), videoId);
            if (k != -1) {
                rankAdapter.remove(k);
            }
        }


    }

    @Override
    protected void onFollowChanged(long userId, boolean followed) {
        super.onFollowChanged(userId, followed);
        // Every row by that user is updated, since one user can have several videos in the
        // ranking.
        for (int i = 0; i < rankAdapter.getData().size(); i++) {
            VideoBean videoBean = (VideoBean) rankAdapter.getItem(i);
            if (userId == videoBean.user_id) {
                updateFollowState(i, followed);
            }
        }
    }

    public void setOrder(int order) {
        // The new order takes effect in the next loadData2 request, both as a parameter and
        // through getCacheKey.
        this.order = order;
        refreshLayout.h();
    }

    @Override
    protected String getCacheKey() {
        // Returns null for any order other than 1; for example, order 2 gives no cache key.
        return isHotOrder() ? "rankHot_List" : null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            order = getArguments().getInt("order");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View header = ViewUtils.inflateView(activity, com.bd.xqb.R.layout.l_ranking_hot_top_parent);

        topLayout = (RankingHotTopLayout) header.findViewById(com.bd.xqb.R.id.rankingHotTopLayout);
        addHeaderView2(header);

        // 15dp converted to pixels for the screen density; for example, density 2.0 gives 30px. It
        // is applied only as the list's right margin.
        int marhinLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, view.getContext().getResources().getDisplayMetrics());
        // New RelativeLayout params replace the list's existing ones, with full width and wrapped
        // height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = marhinLeft;

        recyclerView.setLayoutParams(layoutParams);
    }
}
