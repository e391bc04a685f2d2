/*
 * Lists, page by page, the users who have become spokespeople, under a header that shows the total
 * count. The header is added in onCreate before any load. Each loadData success passes the page to
 * the base class and rewrites the header from the reply's total, so the header must exist before
 * the first reply.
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
import com.lzy.okgo.request.PostRequest;

/**
 * 已成为“代言人”的用户列表
 */
public class ActivitySpokesmanListActivity extends RefreshActivity {

    private ActivitySpokesmanAdapter adapter;
    /**
     * Set in setupRefresh during onCreate, before any reply can reach loadData's success callback.
     */
    private TextView headTitleView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivitySpokesmanListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopTitle("抵制校园欺凌代言人");
        setTitleBgColor(initUpdateManager());
        setBackIcon(R.drawable.icon_back_a_white);
        setupRefresh();
    }

    private void setupRefresh() {
        View headView = LayoutInflater.from(self).inflate(R.layout.l_activity_spokesman_head, null);

        headTitleView = headView.findViewById(R.id.tvHeadTitle);

        addHeader(headView);
    }

    @Override
    protected int initUpdateManager() {
        return R.color.app_activity_color;
    }

    @Override
    protected int getBackgroundRes() {
        return R.drawable.shadow_164828;
    }

    @Override
    protected BaseAdapter getAdapter() {
        // Created on the first call and reused afterwards.
        if (adapter == null) {
            adapter = new ActivitySpokesmanAdapter();
        }

        return adapter;
    }

    @Override
    protected void loadData() {
        // Requests the page held in the inherited currentPage.
        PostRequest request = OkGo.<Result<ListResult<ActivitySpokesmanBean>>>post(ApiUrl.apiRoot + "activity/getActivitySuccessUsers")
                .params("current_page", currentPage);

        request.execute(new JsonCallback<Result<ListResult<ActivitySpokesmanBean>>>(false) {
            @Override
            public void onError(Response<Result<ListResult<ActivitySpokesmanBean>>> response) {
                super.onError(response);
                // On failure the header keeps its previous text.
                finishLoading(true);
            }

            @Override
            public void onSuccess(Response<Result<ListResult<ActivitySpokesmanBean>>> response) {
                ListResult<ActivitySpokesmanBean> result = response.body().data;
                handleListResult(result);
                // The count is the server's total, not the number of rows shown, e.g. 37 groups
                // while only 10 rows are loaded.
                headTitleView.setText("已有" + result.total + "组成为“代言人”");
            }
        });
    }
}
