/*
 * Shows a paged, pull-to-refresh list of users from the server, under a header whose text reports
 * the server's total count. The RefreshActivity overrides tie it together: getAdapter supplies the
 * list adapter, loadData posts the current page number, and the response goes to handleListResult
 * or, on failure, to finishLoading. setupRefresh runs in onCreate and creates headTitleView, which
 * onSuccess later writes into. initUpdateManager returns a color resource that onCreate also uses
 * for the title bar.
 */
package com.bd.xqb.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bd.xqb.R;
import com.bd.xqb.adpt.ActivitySpokesmanAdapter;
import com.bd.xqb.adpt.BaseAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.RefreshActivity;
import com.bd.xqb.bean.ActivitySpokesmanBean;
import com.bd.xqb.bean.ListResult;
import com.bd.xqb.callback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class ActivitySpokesmanPneumoniaListActivity extends RefreshActivity {
    private TextView headTitleView;

    private ActivitySpokesmanAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivitySpokesmanPneumoniaListActivity.class));
    }

    private void setupRefresh() {
        // Inflated with a null parent, so the header's root layout params are not taken from a
        // parent here; addHeader attaches it to the list.
        View headView = LayoutInflater.from(self).inflate(R.layout.l_activity_spokesman_head, null);
        headTitleView = (TextView) headView.findViewById(R.id.tvHeadTitle);
        addHeader(headView);
    }

    @Override
    protected int initUpdateManager() {
        return R.color.app_activity_color;
    }

    @Override
    protected BaseAdapter getAdapter() {
        // Created on first call and reused, so every later call returns the same adapter instance.
        if (adapter == null) {
            adapter = new ActivitySpokesmanAdapter();
        }
        return adapter;
    }

    @Override
    protected void loadData() {
        // currentPage is base-class state; each call requests exactly one page.
        OkGo.<Result<ListResult<ActivitySpokesmanBean>>>post(ApiUrl.apiRoot + "activity/getActivitySuccessUsersNew")
                .params("current_page", currentPage)
                .execute(new JsonCallback<Result<ListResult<ActivitySpokesmanBean>>>(false) {
                    @Override
                    public void onError(Response<Result<ListResult<ActivitySpokesmanBean>>> response) {
                        super.onError(response);
                        // Only the failure path ends loading here, passing true; the success path
                        // does not call finishLoading directly.
                        finishLoading(true);
                    }

                    @Override
                    public void onSuccess(Response<Result<ListResult<ActivitySpokesmanBean>>> response) {
                        // data is used without a null check, so a body with a null data field
                        // makes result.total below throw a NullPointerException.
                        ListResult<ActivitySpokesmanBean> result = response.body().data;
                        handleListResult(result);
                        // Uses the server-side total, not the rows loaded so far; for example,
                        // total 25 puts 25 into the header text even when only the first page is
                        // shown.
                        headTitleView.setText("已有" + result.total + "组获得“行动卡”");
                    }
                });
    }

    @Override
    protected int getBackgroundRes() {
        return R.drawable.shadow_164828;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopTitle("战疫情，我们在行动");
        // The same color resource from initUpdateManager also colors the title bar background.
        setTitleBgColor(initUpdateManager());
        setBackIcon(R.drawable.icon_back_a_white);
        setupRefresh();
    }



}
