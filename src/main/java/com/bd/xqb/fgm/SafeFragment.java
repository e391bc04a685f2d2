/*
 * Shows one paged list of videos in one of two modes fixed by the category argument: category 0
 * loads the followed-users feed, and any other value loads safe-knowledge videos of that category
 * using the app-wide pageSize as the order. loadData2 posts the page request and hands the parsed
 * page to the base class's onResultLoaded, while the onVideoBlocked, onPraiseChanged and
 * onCommentCountChanged hooks patch matching items in place. In followed mode, updateEmptyView
 * adds or removes rootView as a header based on login state and visibility, so setUserVisibleHint,
 * onViewCreated and loadData all feed it. Tapping an item opens PlayActivity with the item's id
 * and its page number.
 */
package com.bd.xqb.fgm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.bd.xqb.R;
import com.bd.xqb.act.PlayActivity;
import com.bd.xqb.adpt.BaseAdapter;
import com.bd.xqb.adpt.FollowAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.BaseActivity;
import com.bd.xqb.base.RefreshFragment;
import com.bd.xqb.bean.ListResult;
import com.bd.xqb.bean.VideoBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.ui.layout.FollowRecommendVideoTopLayout;
import com.bd.xqb.util.ListUtils;
import com.bd.xqb.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class SafeFragment extends RefreshFragment {
    /**
     * Zero selects the followed-users feed; any other value is sent as the category id of the
     * safe-knowledge list and also keys the cache.
     */
    private int category;
    /**
     * Optional top block: every use is null-checked, and loadData2 reloads it before each page
     * request.
     */
    private FollowRecommendVideoTopLayout topLayout;
    /**
     * Inflated only in followed mode and used as the header that updateEmptyView adds or removes;
     * while it is null, updateEmptyView returns early.
     */
    private View rootView;
    private FollowAdapter adapter;
    /**
     * The MyApp pageSize value sent as order on the last category load; onShown compares it with
     * the current global value to detect a sort change made while this page was not loading.
     */
    private int sortOrder;
    /**
     * True while rootView is attached as a header, so addHeaderView2 and removeHeaderView2 each
     * run once per state change rather than on every call.
     */
    private boolean dataLoaded;
    /**
     * Last visibility hint, cached because updateEmptyView also runs from loadData and
     * onViewCreated, where no hint is passed in.
     */
    private boolean visibleToUser;


    /**
     * Registered in onCreate and unregistered in onDestroy under the same followed-mode check, so
     * the two calls stay paired.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // no action is handled
            switch (action){
            }
        }
    };

    public SafeFragment() {
    }

    /**
     * The category goes into the arguments and is read back in onCreate; for example,
     * newInstance(0) gives the followed feed.
     */
    public static SafeFragment newInstance(int category) {
        SafeFragment fragment = new SafeFragment();
        Bundle args = new Bundle();
        args.putInt("category", category);
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isFollowedMode() {
        return category == 0;
    }

    /**
     * Acts only in followed mode once rootView exists. On the first call that finds a logged-in
     * user and a visible page, it adds the header and scrolls to the top. For a visitor or a
     * hidden page, it removes the header if present. For example, becoming visible adds it, hiding
     * removes it, and showing again re-adds it.
     */
    private void updateEmptyView() {
        if(!isFollowedMode()) return;

        if (rootView == null) return;

        if (!MyApp.getInstance().getUserBean().isVisitor() && visibleToUser) {
            if (!dataLoaded) {
                dataLoaded = true;
                addHeaderView2(rootView);
                scrollToTop();
            }

        } else {
            if (dataLoaded) {
                dataLoaded = false;
                removeHeaderView2(rootView);
            }
        }
    }

    private void initItemClickListener() {
        // createAdapter returns the already assigned adapter here, so this call does not recurse
        // back into initItemClickListener.
        createAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<VideoBean> items = SafeFragment.this.adapter.getData();
                VideoBean item = items.get(position);
                long videoId = item.id;
                if (isFollowedMode()) {
                    // The page passed on is position / perPage + 1; for example, with perPage 10,
                    // position 23 gives 23 / 10 + 1 = 3.
                    PlayActivity.startFollowedUserVideos(activity,
                            videoId, position / perPage + 1);
                } else {
                    PlayActivity.startSafeKnowledge(activity, videoId, category, position / perPage + 1);
                }
            }
        });
    }

    @Override
    protected void onShown() {
        super.onShown();
        // Category lists only: if the global pageSize differs from the value sent on the last
        // load, for example after a sort picked in the parent while this page was off screen,
        // refreshLayout.h() is called.
        if (!isFollowedMode() && sortOrder != MyApp.getInstance().pageSize)
            refreshLayout.h();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored before updateEmptyView reads it.
        this.visibleToUser = isVisibleToUser;
        updateEmptyView();
    }

    @Override
    protected void onVideoBlocked(long videoId) {
        super.onVideoBlocked(videoId);
        // The top block and the list are updated independently, so a video shown in both
        // disappears from both.
        if (topLayout != null) {
            topLayout.removeVideo(videoId);
        }

        if (adapter != null) {
            // findIndexById gives -1 when the video is not among the loaded items, and then
            // nothing is removed.
            int index = ListUtils.findIndexById(adapter.getData(), videoId);
            if (index != -1) {
                adapter.remove(index);
            }
        }
    }

    @Override
    protected void onPraiseChanged(long videoId, long likes) {
        super.onPraiseChanged(videoId, likes);
        if (topLayout != null) {
            topLayout.updateLikes(videoId, likes);
        }

        if (adapter != null) {
            int index = ListUtils.findIndexById(adapter.getData(), videoId);
            if (index != -1) {
                // The item is changed in place and the whole list redrawn; for example, a likes
                // value of 12 simply replaces the shown count with 12.
                VideoBean item = (VideoBean) adapter.getItem(index);
                item.likes = likes;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onCommentCountChanged(long videoId, boolean commented) {
        super.onCommentCountChanged(videoId, commented);
        if (adapter == null) return;

        // Despite its name, id holds a list index, not a video id.
        int id = ListUtils.findIndexById(adapter.getData(), videoId);
        if (id == -1) return;

        VideoBean item = (VideoBean) adapter.getItem(id);
        if (videoId == item.id) {
            // is_comment mirrors the flag as 1 or 0, and the count moves by one: a video at 5
            // comments becomes 6 when commented is true and 4 when it is false.
            item.is_comment = commented ? 1 : 0;
            if (commented) {
                item.comments++;
            } else {
                item.comments--;
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // Re-run after each reload so the followed-mode header tracks a login or logout that
        // happened since the last load.
        updateEmptyView();
    }

    @Override
    protected String getEmptyText() {
        if (isFollowedMode()) {
            // Visitors get a not-logged-in message and logged-in users a no-followed-friends
            // message; category lists fall back to the base text.
            return MyApp.getInstance().getUserBean().isVisitor() ? "您尚未登录，暂时未能给您推送好友动态哦~" : "您尚未有关注的好友，暂时未能给您推送好友动态哦~";
        }
        return super.getEmptyText();
    }

    @Override
    protected BaseAdapter createAdapter() {
        // Built once. The field is assigned before initItemClickListener runs because that method
        // calls createAdapter again.
        if (adapter == null) {
            adapter = new FollowAdapter((BaseActivity) getActivity());
            initItemClickListener();
        }
        return adapter;
    }

    @Override
    protected void loadData2() {
        if (this.topLayout != null) {
            this.topLayout.reload();
        }

        // The endpoint depends on the mode, video/followedUserVideos or video/getSafeKnowledge,
        // and both are paged by the base class's page value.
        PostRequest request = (PostRequest) OkGo.post(ApiUrl.apiRoot + "video/" +
                (isFollowedMode() ? "followedUserVideos" : "getSafeKnowledge"))
                .params("current_page", this.page);

        //分类, PageSize排序规则
        if (!isFollowedMode()) {
            // Remembered so onShown can tell whether the global value moved after this load.
            this.sortOrder = MyApp.getInstance().pageSize;
            request.params("order", sortOrder);
            request.params("category", category);
        }

        request.execute(new JsonCallback<Result<ListResult<VideoBean>>>(false) {
            @Override
            public void onError(Response<Result<ListResult<VideoBean>>> response) {
                super.onError(response);
                // On failure the refresh is ended with finishRefresh(true), and onResultLoaded is
                // not called.
                finishRefresh(true);
            }

            @Override
            public void onSuccess(Response<Result<ListResult<VideoBean>>> response) {
                ListResult<VideoBean> result = response.body().data;
                onResultLoaded(result);
            }
        });
    }

    @Override
    protected String getCacheKey() {
        // One cache entry per category; for example, category 7 gives Safe_List_7, and the
        // followed feed uses Safe_List_0.
        return "Safe_List_" + category;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, or no category key, category stays 0 and the fragment runs in
        // followed mode.
        if (getArguments() != null) {
            this.category = getArguments().getInt("category");
        }

        if (isFollowedMode()) {
            // 注册广播
            IntentFilter filter = new IntentFilter();
            getActivity().registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (isFollowedMode())
            getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setUserVisibleHint can run before the view exists, when updateEmptyView returned early
        // on a null rootView, so the hint is read again here and the header state re-applied.
        if (isFollowedMode()) {
            this.rootView = ViewUtils.inflateView(activity, R.layout.l_follow_re_video_parent);
            this.visibleToUser = getUserVisibleHint();
            updateEmptyView();
        }

    }
}
