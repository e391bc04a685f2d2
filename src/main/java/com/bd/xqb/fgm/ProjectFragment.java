/*
 * Shows a refreshable list of projects, each holding videos, filtered by the category and where
 * arguments. loadData2 records the app's current sort index in order (districtIndex for where 3,
 * cityIndex for where 0) and sends it to video/lists with the category, where and page. onShown
 * compares that recorded value with the app's current index and calls refreshLayout.h() when the
 * two differ. A blocked video is removed from its project, and a project left with no videos is
 * removed as well.
 */
package com.bd.xqb.fgm;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bd.xqb.adpt.BaseAdapter;
import com.bd.xqb.adpt.ProjectAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.RefreshFragment;
import com.bd.xqb.bean.ListResult;
import com.bd.xqb.bean.ProjectBean;
import com.bd.xqb.bean.VideoBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.mgr.MyApp;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class ProjectFragment<T> extends RefreshFragment<T> {
    private int category;
    /**
     * Sent with each request. It chooses which app sort index applies (3 or 0) and is passed to
     * ProjectAdapter.
     */
    private int where;

    public static ProjectFragment newInstance(int category, int where) {
        ProjectFragment fragment = new ProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("category", category);
        bundle.putInt("where", where);
        fragment.setArguments(bundle);
        return fragment;
    }

    private ProjectAdapter projectAdapter;

    /**
     * Sort index used by the last request. It starts at 0 and is not updated for where values
     * other than 0 and 3. When it is -1, no order parameter is sent.
     */
    private int order;
    @Override
    protected void onShown() {
        super.onShown();
        // 排序条件变化后重新刷新
        if (where == 3 && order != MyApp.getInstance().districtIndex) {
            refreshLayout.h();
        }
        else if(where == 0 && order != MyApp.getInstance().cityIndex){
            refreshLayout.h();
        }
    }

    /**
     * Checks every project for the video. The inner loop breaks right after the remove, so it
     * never keeps iterating over a list it has just changed.
     */
    private void removeVideoFromProjects(long videoId) {

        for (int i = 0; i < projectAdapter.getData().size(); i++) {
            ProjectBean projectBean = (ProjectBean) projectAdapter.getData().get(i);
            if (projectBean.videos != null && !projectBean.videos.isEmpty()) {
                for (VideoBean videoBean : projectBean.videos) {
                    if (videoBean.id == videoId) {
                        projectBean.videos.remove(videoBean);
                        // A project whose last video was removed is dropped entirely; otherwise
                        // only that row is redrawn.
                        if (projectBean.videos.isEmpty()) {
                            projectAdapter.remove(i);
                            projectAdapter.notifyDataSetChanged();
                        } else {
                            projectAdapter.notifyItemChanged(i);
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void onVideoBlocked(long videoId) {
        super.onVideoBlocked(videoId);
        removeVideoFromProjects(videoId);
    }

    @Override
    protected int getBackgroundColor() {
        return Color.parseColor("#F6F6F6");
    }

    @Override
    protected BaseAdapter createAdapter() {
        if (projectAdapter == null) {
            projectAdapter = new ProjectAdapter(where);
        }
        return projectAdapter;
    }

    @Override
    protected void loadData2() {

        if( where == 3) {
            order = MyApp.getInstance().districtIndex;
        }
        else if( where == 0) {
            order = MyApp.getInstance().cityIndex;
        }

        // tag(this) labels the request with this fragment.
        PostRequest postRequest = OkGo.post(ApiUrl.apiRoot + "video/lists")
                .tag(this)
                .params("video_category", category)
                .params("where", where)
                .params("current_page", page);

        // Any order other than -1 is sent; for example, cityIndex 2 with where 0 adds order=2.
        if(order != -1) {
            postRequest.params("order",order);
        }

        postRequest.execute(new JsonCallback<Result<ListResult<ProjectBean>>>(false) {
                    @Override
                    public void onError(Response<Result<ListResult<ProjectBean>>> response) {
                        super.onError(response);
                        finishRefresh(true);
                    }

                    @Override
                    public void onSuccess(Response<Result<ListResult<ProjectBean>>> response) {
                        ListResult<ProjectBean> data = response.body().data;
                        onResultLoaded(data);
                    }
                });
    }

    @Override
    protected String getCacheKey() {
        // The key depends on both category and where.
        return "Project_List_" + category + "_" + where;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Adds a header space of 12 above the first project once the activity exists.
        addHeaderSpace(12);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // category has no explicit default, and getInt returns 0 when it is absent; where also
            // defaults to 0.
            category = getArguments().getInt("category");
            where = getArguments().getInt("where", 0);
        }
    }
}
