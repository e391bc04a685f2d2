/*
 * Shows a titled, horizontal, paged list of recommended videos. onFinishInflate binds the views
 * and sets up the RecyclerView and its adapter. reload, or a tap on the tail item, calls getList,
 * which advances currentPage and posts it. A non-empty reply updates the title and lastPage,
 * records shownPage, and hands the page plus a blank tail VideoBean to the adapter. Each reply
 * ends with a BaseEvent saying whether videos arrived, and removeVideo and updateLikes edit the
 * loaded items by id.
 */
package com.bd.xqb.ui.layout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.bd.xqb.act.PlayActivity;
import com.bd.xqb.adpt.FollowReAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.bean.ListResult;
import com.bd.xqb.bean.VideoBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.event.BaseEvent;
import com.bd.xqb.util.ListUtils;
import com.bd.xqb.util.ToastUtil;
import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class FollowRecommendVideoTopLayout extends LinearLayout {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    private FollowReAdapter adapter;
    /**
     * currentPage starts at 0 and lastPage at 1, so the first getList passes the guard and
     * requests page 1.
     */
    private int currentPage, lastPage = 1;
    /**
     * Page of the list on screen; a failed request steps currentPage back to it.
     */
    private int shownPage;
    /**
     * True until the first reload, which must not step currentPage back.
     */
    private boolean firstLoad = true;

    public FollowRecommendVideoTopLayout(Context context) {
        super(context);
    }

    public FollowRecommendVideoTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FollowRecommendVideoTopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void postRefreshState(boolean end) {
        // Carries only the outcome flag; the page counters are updated by getList's callbacks.
        RxBus.getDefault().post(new BaseEvent(105, end));
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new FollowReAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                VideoBean video = (VideoBean) adapter.getItem(i);
                // Items the adapter reports as last load the next page; any other item opens
                // PlayActivity with its id and the page currently held in currentPage.
                if (adapter.isLast(video)) {
                    getList();
                } else {
                    PlayActivity.startRecommendList(getContext(), video.id, currentPage);
                }
            }
        });
    }

    private void getList() {
        // Stops at the last known page; e.g. with lastPage 2 and page 2 shown, a tap on the tail
        // only shows the toast and sends no request.
        if (currentPage >= lastPage) {
            ToastUtil.showToast("没有更多了");
            return;
        }
        // Incremented before the request and kept on an empty result; on error it goes back to the
        // page on screen, so a retry asks for the same page; reload steps it back to fetch the same
        // page again.
        currentPage++;
        OkGo.<Result<ListResult<VideoBean>>>post(ApiUrl.apiRoot + "video/recommendVideoList")
                .params("current_page", currentPage)
                .execute(new JsonCallback<Result<ListResult<VideoBean>>>() {
                    @Override
                    public void onError(Response<Result<ListResult<VideoBean>>> response) {
                        super.onError(response);
                        currentPage = shownPage;
                        postRefreshState(false);
                    }

                    @Override
                    public void onSuccess(Response<Result<ListResult<VideoBean>>> response) {
                        ListResult<VideoBean> listResult = response.body().data;
                        if (listResult != null && listResult.data != null && !listResult.data.isEmpty()) {
                            // A null title keeps the previous text.
                            if (listResult.title != null) {
                                tvTitle.setText(listResult.title);
                            }
                            lastPage = listResult.last_page;
                            // shownPage moves only when videos actually arrive.
                            shownPage = currentPage;
                            List<VideoBean> videos = listResult.data;
                            // Appends a blank VideoBean to the reply's own list as the trailing
                            // item, so the adapter receives one item more than the server sent.
                            videos.add(new VideoBean());
                            adapter.setVideos(videos, currentPage);
                            postRefreshState(true);
                        } else {
                            postRefreshState(false);
                        }
                    }
                });
    }

    public void reload() {
        // The first call loads page 1; every later call steps back one page, once one has loaded,
        // so the current page is fetched again.
        if (!firstLoad && currentPage > 0) {
            // e.g. with page 2 shown, currentPage goes from 2 to 1 and getList requests page 2
            // again.
            currentPage--;
        }
        firstLoad = false;
        getList();

    }

    public void removeVideo(long videoId) {
        // The adapter is created in onFinishInflate, so before inflation both edits do nothing.
        if (adapter != null) {
            int index = ListUtils.indexOfId(adapter.getData(), videoId);
            // indexOfId gives -1 for an id not in the list, and then nothing is removed.
            if (index != -1) {
                adapter.remove(index);
            }
        }
    }

    /*
    点赞更新
     */
    public void updateLikes(long videoId, long likes) {
        if (adapter != null) {
            int index = ListUtils.indexOfId(adapter.getData(), videoId);
            if (index != -1) {
                VideoBean video = (VideoBean) adapter.getItem(index);
                // The item is changed in place and the whole list is redrawn, since no single-item
                // notify is used.
                video.likes = likes;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflate(getContext(), R.layout.l_follow_recommend_video_top, this);
        ButterKnife.bind(this);

        // Must follow ButterKnife.bind, because it uses the bound recyclerView.
        setupRecyclerView();
    }
}
