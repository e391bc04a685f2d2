/*
 * Shows a two-column grid of videos posted by followed users, loaded page by page from the
 * followedUserVideos endpoint and handed to the RefreshFragment base through onResultLoaded. Bus
 * events 104, 105 and 106 decide whether a recommended-video header, a recommended-user header or
 * no header sits above the grid. switchTab keeps that choice in tabState, and visitors are always
 * forced to the no-header state. Follow, block and like changes reported by the base class are
 * copied into the grid rows and the header layouts, and tapping a row opens the player, the
 * author's page or a follow request.
 */
package com.bd.xqb.fgm;

import android.content.Intent;
import android.os.Bundle;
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
import com.bd.xqb.bean.VideoBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.event.BaseEvent;
import com.bd.xqb.mgr.FollowHelper;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.ui.layout.FollowRecommendUserTopLayout;
import com.bd.xqb.ui.layout.FollowRecommendVideoTopLayout;
import com.bd.xqb.util.ListUtils;
import com.bd.xqb.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * [Video Feed] Followed | Recommended
 */
public class FollowFragment extends RefreshFragment {
    /**
     * Both headers are inflated once in onViewCreated, and switchTab attaches at most one of them
     * to the adapter at a time.
     */
    private View videoHeaderView, userHeaderView;
    private FollowRecommendVideoTopLayout videoTopLayout;
    private FollowRecommendUserTopLayout userTopLayout;
    private FindAdapter adapter;
    /**
     * 0 means no header is attached, 1 means the video header is attached and 2 means the user
     * header is attached; the header calls in switchTab rely on this matching what the adapter
     * really holds.
     */
    private int tabState = 0;
    /**
     * Set on the first loadDataOnce call and never cleared, so later header switches do not start
     * another load.
     */
    private boolean dataRequested = false;

    /**
     * Writes the flag into the row's own bean and pushes it back through setData at the same
     * position so that row rebinds; createAdapter hands back the existing adapter here rather than
     * building a new one.
     */
    private void setVideoFollowState(int pos, boolean followed) {
        VideoBean item = (VideoBean) adapter.getItem(pos);
        item.is_follow = followed ? 1 : 0;
        createAdapter().setData(pos, item);
    }

    private void switchTab(int tab){
        // A visitor's request is always rewritten to 0, so a visitor never gets either header.
        if(MyApp.getInstance().getUserBean().isVisitor())tab = 0;
        // Asking for the current tab does nothing, so the same header is never added twice.
        if (tabState != tab) {
            switch (tab) {
                case 0:
                    // Removes whichever header the old state had attached; coming from 0 there is
                    // nothing to remove.
                    if (tabState == 1) removeHeaderView2(videoHeaderView);
                    if (tabState == 2) removeHeaderView2(userHeaderView);
                    break;
                case 1:
                    // Added before the other is removed, so the header row stays in the list.
                    addHeaderView2(videoHeaderView);
                    if (tabState == 2) removeHeaderView2(userHeaderView);
                    break;
                case 2:
                    // Going from 1 to 2, the video header is removed first and the user header is
                    // then added.
                    if (tabState == 1) removeHeaderView2(videoHeaderView);
                    addHeaderView2(userHeaderView);
                    break;
            }
            // Recorded only after the adapter has changed, so the next call removes the right
            // header.
            tabState = tab;
        }
    }

    public static FollowFragment newInstance() {
        return new FollowFragment();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //init video tab
        videoHeaderView = ViewUtils.inflateView(activity, R.layout.l_follow_re_video_parent);
        videoTopLayout = (FollowRecommendVideoTopLayout) videoHeaderView.findViewById(R.id.reVideoLayout);
        //init user tab
        userHeaderView = ViewUtils.inflateView(activity, R.layout.l_follow_re_user_parent);
        userTopLayout = (FollowRecommendUserTopLayout) userHeaderView.findViewById(R.id.reUserLayout);
        userTopLayout.setActivity(getActivity());

        // Converts 15dp to pixels for the screen's density; for example, at a density of 2.0 the
        // margin is 30 pixels.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, view.getContext().getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = margin;
        // The recycler view gets full width, wrapped height and a right margin; these are
        // RelativeLayout parameters.
        recyclerView.setLayoutParams(layoutParams);
    }


    /**
     * Only the first call reaches loadData; every later call returns at once.
     */
    private void loadDataOnce(){
        if(!dataRequested){
            dataRequested = true;
            loadData();
        }
    }

    @Override
    protected void onVideoBlocked(long videoId) {
        super.onVideoBlocked(videoId);
        if(videoTopLayout != null)
            videoTopLayout.removeVideo(videoId);

        if(adapter != null){
            int idx = ListUtils.indexOfId(adapter.getData(), videoId);
            if(idx != -1){
                adapter.remove(idx);
            }
        }
    }

    @Override
    protected void onPraiseChanged(long videoId, long userId) {
        super.onPraiseChanged(videoId, userId);
        if(videoTopLayout != null)
            videoTopLayout.updateLikes(videoId, userId);
    }

    @Override
    protected void onBusEvent(BaseEvent busEvent) {
        super.onBusEvent(busEvent);
        // Event 104 reloads the list only when the base class flag loaded is set, so it does not
        // start a load before the first one.
        if (busEvent.getType() == 104){
            if(loaded) loadData();
        }else if(busEvent.getType() == 105){
            // The event value is cast to Boolean. True attaches the video header and starts the
            // first load; false only asks the user header to fetch its data and leaves the header
            // state as it is.
            if((Boolean)busEvent.getValue()){
                switchTab(1);
                loadDataOnce();
            }else{
                userTopLayout.getData();
            }
        }else if(busEvent.getType() == 106){
            // True attaches the user header and starts the first load; false drops back to no
            // header without loading anything.
            if((Boolean)busEvent.getValue()){
                switchTab(2);
                loadDataOnce();
            }else{
                switchTab(0);
            }
        }
    }

    @Override
    protected void onFollowChanged(long userId, boolean followed) {
        super.onFollowChanged(userId, followed);
        if (userTopLayout != null) {
            userTopLayout.setFollowState(userId, followed);
        }

        for (int i = 0; i < adapter.getData().size(); i++) {
            if (userId == ((VideoBean) adapter.getItem(i)).user_id) {
                setVideoFollowState(i, followed);
            }
        }

    }

    @Override
    protected String getEmptyText() {
        if (MyApp.getInstance().getUserBean().isVisitor())
            return "您尚未登录，暂时未能给您推送好友动态哦~";
        return "您尚未有关注的好友，暂时未能给您推送好友动态哦~";
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two items per row.
        return new GridLayoutManager(activity, 2);
    }

    @Override
    protected BaseAdapter createAdapter() {
        if (adapter == null) {
            adapter = new FindAdapter();
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter1, View view, int pos) {
                    final VideoBean video = (VideoBean) adapter.getItem(pos);
                    // On success the broadcast sends followed as the inverse of the row's current
                    // flag; for example, is_follow 0 sends true. The row itself is updated later,
                    // when onFollowChanged runs.
                    if (view.getId() == R.id.tvFollow) {
                        new FollowHelper(new FollowHelper.FollowListener() {
                            @Override
                            public void onFollowed() {
                                getActivity().sendBroadcast(new Intent("Broadcast_Follow_User_Call_All")
                                        .putExtra("userId", video.user_id)
                                        .putExtra("followed", video.is_follow==0));
                            }
                        }).follow(video.user_id);
                    } else if (view.getId() == R.id.ivVideo) {
                        // Works out which page the tapped item is on; for example, with perPage
                        // 10, position 23 gives 23 / 10 + 1 = 3.
                        PlayActivity.startFollowedUserVideos(activity, video.id, pos / perPage + 1);
                    } else if (view.getId() == R.id.ivAvatar) {
                        UserIndexActivity.launch(activity, video.user_id);
                    }
                }
            });
        }
        return adapter;
    }

    @Override
    protected void loadData2() {
        if(videoTopLayout != null)
            videoTopLayout.reload();
        OkGo.<Result<ListResult<VideoBean>>>post(ApiUrl.apiRoot + "video/followedUserVideos")
                .params("current_page", page, new boolean[0])
                .execute(new JsonCallback<Result<ListResult<VideoBean>>>(false) {
                    @Override
                    public void onError(Response<Result<ListResult<VideoBean>>> response) {
                        super.onError(response);
                        finishRefresh(true);
                    }

                    @Override
                    public void onSuccess(Response<Result<ListResult<VideoBean>>> response) {
                        ListResult<VideoBean> videoBean = response.body().data;
                        onResultLoaded(videoBean);
                    }


                });
    }

    @Override
    protected String getCacheKey() {
        // One fixed key, because this list has no variants.
        return "follow_List";
    }
}
