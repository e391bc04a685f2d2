/*
 * Feeds one paged list of activities to the refresh base class. The adapter is created once and
 * reused. Each load posts the current page number to the activity list endpoint. Success hands the
 * parsed list to the base class; failure only ends the refresh.
 */
package com.bd.xqb.fgm;

import android.graphics.Color;

import com.bd.xqb.adpt.ActivityAdapter;
import com.bd.xqb.adpt.BaseAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.RefreshFragment;
import com.bd.xqb.bean.ActivityBean;
import com.bd.xqb.bean.ListResult;
import com.bd.xqb.callback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class ActivityFragment extends RefreshFragment {

    public static ActivityFragment setupViews() {
        return new ActivityFragment();
    }

    private ActivityAdapter adapter;

    @Override
    protected int getBackgroundColor() {
        return Color.parseColor("#F6F6F6");
    }

    @Override
    protected BaseAdapter createAdapter() {
        // Created on the first call and kept, so every later call returns the same adapter
        // instance.
        if (adapter == null) {
            adapter = new ActivityAdapter(getActivity());
        }
        return adapter;
    }

    /**
     * page comes from the base class; the callback is built with false, and only the success path
     * passes data on to onResultLoaded.
     */
    @Override
    protected void loadData2() {
        ((PostRequest) OkGo.post(ApiUrl.apiRoot + "activity/lists").params("current_page", page)).execute(
                new JsonCallback<Result<ListResult<ActivityBean>>>(false) {
                    @Override
                    public void onError(Response<Result<ListResult<ActivityBean>>> response) {
                        super.onError(response);
                        // A failed request passes no data to the base class; after the callback's
                        // own error handling it only calls finishRefresh with true.
                        finishRefresh(true);
                    }

                    @Override
                    public void onSuccess(Response<Result<ListResult<ActivityBean>>> response) {
                        // Only the inner ListResult is handed on; the outer Result wrapper is
                        // dropped here.
                        ListResult<ActivityBean> listResult = response.body().data;
                        onResultLoaded(listResult);
                    }
                });
    }
}
