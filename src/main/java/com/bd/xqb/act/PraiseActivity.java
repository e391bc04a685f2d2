/*
 * Shows the paged praise-message list for one receiver, using the list, cache and paging flow of
 * its MessageActivity base. start puts a user id and a title into the Intent. onCreate reads the
 * id into savedId before the base onCreate runs, so getAdapter and loadData can use it. loadData
 * posts category 24 with that receiver id and the current page, then passes the list to
 * handleListResult or ends loading on error.
 */
package com.bd.xqb.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bd.xqb.adpt.BaseAdapter;
import com.bd.xqb.adpt.PraiseAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.MessageActivity;
import com.bd.xqb.bean.ListResult;
import com.bd.xqb.bean.MessageBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.mgr.MyApp;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 点赞消息列表
 */
public class PraiseActivity extends MessageActivity {

    private PraiseAdapter adapter;

    /**
     * Callers pass the receiver whose praise messages are shown and the text for the top bar.
     */
    public static void start(Context context, long userId, String title) {
        context.startActivity(new Intent(context, PraiseActivity.class)
                .putExtra("userId", userId).putExtra("title", title));
    }

    @Override protected boolean isSlideEnabled() {
        return false;
    }

    @Override protected String getCacheKey() {
        return "messageList_Praise";
    }

    @Override protected BaseAdapter getAdapter() {
        if (adapter == null) {
            // The adapter is built once and then reused. It takes savedId, so it relies on
            // onCreate having set that value first.
            adapter = new PraiseAdapter(savedId);
        }
        return adapter;
    }

    @Override
    protected void loadData() {
        // Each call asks for the page held in currentPage, which the base class owns along with
        // what handleListResult does with each page.
        OkGo.<Result<ListResult<MessageBean>>>post(ApiUrl.apiRoot + "message/messageList")
                .params("category", 24)
                .params("receiver_id", savedId)
                .params("current_page", currentPage)
                .execute(new JsonCallback<Result<ListResult<MessageBean>>>() {
                    @Override public void onError(Response<Result<ListResult<MessageBean>>> response) {
                        super.onError(response);
                        finishLoading(true);
                    }

                    @Override
                    public void onSuccess(Response<Result<ListResult<MessageBean>>> response) {
                        ListResult<MessageBean> data = response.body().data;
                        handleListResult(data);
                    }
                });
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // When no userId extra was given, the logged-in user's id is used. It is set before
        // super.onCreate so savedId is in place before the base class's onCreate runs.
        savedId = getIntent().getLongExtra("userId",
                MyApp.getInstance().getUserBean().id);
        super.onCreate(savedInstanceState);
        setTopTitle(getIntent().getStringExtra("title"));
    }
}
