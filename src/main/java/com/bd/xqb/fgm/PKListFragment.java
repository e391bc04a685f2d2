/*
 * Lists PK activities in a refreshable list with a light grey background, reusing a single
 * PKAdapter. loadData2 posts the current page to activity/lists and passes the returned list to
 * onResultLoaded; on a network error it ends the refresh instead.
 */
package com.bd.xqb.fgm;

import android.graphics.Color;

import com.bd.xqb.adpt.BaseAdapter;
import com.bd.xqb.adpt.PKAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.RefreshFragment;
import com.bd.xqb.bean.ActivityBean;
import com.bd.xqb.bean.ListResult;
import com.bd.xqb.callback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class PKListFragment extends RefreshFragment {

    /**
     * Takes no arguments, so every instance requests the same activity list.
     */
    public static PKListFragment newInstance() {
        PKListFragment pkListFragment = new PKListFragment();
        return pkListFragment;
    }

    @Override
    protected int getBackgroundColor() {
        return Color.parseColor("#F6F6F6");
    }

    private PKAdapter adapter;

    @Override
    protected BaseAdapter createAdapter() {
        // Created on first use with the hosting activity, then returned on every later call.
        if (adapter == null)
            adapter = new PKAdapter(getActivity());
        return adapter;
    }


    @Override
    protected void loadData2() {
        // The page is sent as current_page, unlike user/getVideoList, which takes page.
        OkGo.<Result<ListResult<ActivityBean>>>post(ApiUrl.apiRoot + "activity/lists")
                .params("current_page", page)
                .execute(new JsonCallback<Result<ListResult<ActivityBean>>>(false) {
                    @Override
                    public void onError(Response<Result<ListResult<ActivityBean>>> response) {
                        super.onError(response);
                        // Errors still end the refresh, just as on the other lists in this
                        // package.
                        finishRefresh(true);
                    }

                    @Override
                    public void onSuccess(Response<Result<ListResult<ActivityBean>>> response) {
                        ListResult<ActivityBean> data = response.body().data;
                        onResultLoaded(data);
                    }
                });
    }
}
