/*
 * Project search on top of SearchBaseActivity. start() opens it with a scope that becomes
 * projectWhere, and getAdapter lazily builds one ProjectAdapter for that scope. onReset posts the
 * keyword and the mapped search type to the project search endpoint. Results replace the adapter
 * data directly instead of going through showListResult. Refresh and load-more are switched off,
 * so only one page is ever shown.
 */
package com.bd.xqb.act;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bd.xqb.R;
import com.bd.xqb.adpt.BaseAdapter;
import com.bd.xqb.adpt.ProjectAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.bean.ProjectBean;
import com.bd.xqb.callback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 搜索项目
 */
public class SearchProjectActivity extends SearchBaseActivity {

    private ProjectAdapter projectAdapter;

    /**
     * where becomes projectWhere, which selects the history key, the request type and the
     * adapter's scope.
     */
    public static void start(Activity context, int where) {
        context.startActivity(new Intent(context, SearchProjectActivity.class)
                .putExtra("projectWhere", where));
        context.overridePendingTransition(R.anim.act_enter_bottom_to_top, R.anim.act_exit_bottom_to_top);
    }

    @Override
    protected BaseAdapter getAdapter() {

        // Built on first use, during the base onCreate, after projectWhere has been read. Later
        // calls return the same adapter.
        if (projectAdapter == null) {
            projectAdapter = new ProjectAdapter(projectWhere);
        }

        return projectAdapter;
    }

    @Override
    protected void onReset() {
        // Tagged with this activity so the request can be found by its tag.
        OkGo.<Result<List<ProjectBean>>>post(ApiUrl.apiRoot + "video/searchProject")
                .tag(this)
                .params("project_name", keyword)
                .params("where", getSearchType())
                .execute(new JsonCallback<Result<List<ProjectBean>>>() {

                    @Override
                    public void onError(Response<Result<List<ProjectBean>>> response) {
                        super.onError(response);
                        // Triggers the base data observer, so the empty layout appears if nothing
                        // is loaded.
                        projectAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSuccess(Response<Result<List<ProjectBean>>> response) {
                        List<ProjectBean> projects = response.body().data;
                        // When data is null, the tag panel stays visible and no history is saved.
                        if (projects != null) {
                            projectAdapter.replaceData(projects);
                            llSearch.setVisibility(View.GONE);
                            rlVideos.setVisibility(View.VISIBLE);
                            hideKeyboardFromFocus();
                            saveHistory(keyword);
                        }
                    }
                });
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    /**
     * null makes the first hot word the hint.
     */
    @Override
    protected String getSearchHint() {
        return null;
    }
}
