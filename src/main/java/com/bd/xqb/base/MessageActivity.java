/*
 * Paged message list screen built on RefreshActivity: loadData posts the current page, the
 * category id and the logged-in user's id to the message list endpoint and passes the result to
 * handleListResult. Each row's child click sends a delete request for that message and, on
 * success, removes it from the adapter. Subclasses supply the adapter and may override
 * getCategoryId, which defaults to 1.
 */
package com.bd.xqb.base;

import android.os.Bundle;
import android.view.View;

import com.bd.xqb.adpt.BaseAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.bean.ListResult;
import com.bd.xqb.bean.MessageBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.mgr.MyApp;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public abstract class MessageActivity extends RefreshActivity {

    private void initDeleteListener() {
        getAdapter().setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, final int position) {
                // The message object is captured now so the response can still find it after the
                // list changes.
                final MessageBean message = (MessageBean) getAdapter().getItem(position);
                OkGo.<Result<String>>post(ApiUrl.apiRoot + "message/deleteMessage").params("id", message.id).execute(new JsonCallback<Result<String>>() {
                    @Override
                    public void onError(Response<Result<String>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<Result<String>> response) {
                        // The position is looked up again by object because rows may have moved
                        // while the request ran; -1 means the message is already gone, so nothing
                        // is removed.
                        int at = getAdapter().getData().indexOf(message);
                        if (at != -1)
                            getAdapter().remove(at);
                    }
                });
            }
        });
    }

    @Override
    protected boolean isSlideEnabled() {
        return true;
    }

    protected int getCategoryId() {
        return 1;
    }

    @Override
    protected void loadData() {
        OkGo.<Result<ListResult<MessageBean>>>post(ApiUrl.apiRoot + "message/messageList").params("current_page", currentPage)
                .params("category", getCategoryId())
                .params("receiver_id", MyApp.getInstance().getUserBean().id)
                .execute(new JsonCallback<Result<ListResult<MessageBean>>>(false) {
                    @Override
                    public void onError(Response<Result<ListResult<MessageBean>>> response) {
                        super.onError(response);
                        // true marks the load as failed, so on a page past the first finishLoading
                        // steps currentPage back.
                        finishLoading(true);
                    }

                    @Override
                    public void onSuccess(Response<Result<ListResult<MessageBean>>> response) {
                        ListResult<MessageBean> listResult = response.body().data;
                        handleListResult(listResult);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableBack();
        initDeleteListener();
    }
}
