/*
 * Shows a paged, refreshable list of the users who follow a given user and lets the viewer follow
 * them back from each row. The base refresh screen pages through getAdapter and loadData. loadData
 * posts the user id and current page and hands the parsed list to handleListResult. A row's follow
 * button goes through FollowHelper and then sends a broadcast with the user id and new state,
 * while onFollowChanged writes a state change into the matching row.
 */
package com.bd.xqb.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bd.xqb.R;
import com.bd.xqb.adpt.BaseAdapter;
import com.bd.xqb.adpt.FollowFansAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.RefreshActivity;
import com.bd.xqb.bean.ListResult;
import com.bd.xqb.bean.UserBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.mgr.FollowHelper;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.util.DeviceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class FansActicity extends RefreshActivity {

    private FollowFansAdapter fansAdapter;

    /**
     * Writes the flag as 1 or 0 on the row's own bean and sets it again at the same position so
     * that row redraws; getAdapter returns the same fansAdapter that is read here.
     */
    private void updateFollowState(int position, boolean isFollow) {
        UserBean userBean = (UserBean) fansAdapter.getItem(position);
        userBean.is_follow = isFollow ? 1 : 0;
        getAdapter().setData(position, userBean);
    }

    public static void start(Context self, long userId) {
        self.startActivity(new Intent(self, FansActicity.class).putExtra("userId", userId));
    }

    @Override
    protected void onFollowChanged(long followId, boolean isFollow) {
        super.onFollowChanged(followId, isFollow);
        // Linear scan that updates only the first row whose id matches; for example, followId 42
        // found at index 2 with isFollow true sets that bean's is_follow to 1 and refreshes row 2.
        for (int i = 0; i < fansAdapter.getData().size(); i++) {
            UserBean userBean = (UserBean) fansAdapter.getItem(i);
            if (followId == userBean.id) {
                updateFollowState(i, isFollow);
                break;
            }
        }
    }

    @Override
    protected BaseAdapter getAdapter() {
        if (fansAdapter == null) fansAdapter = new FollowFansAdapter();
        return fansAdapter;
    }

    @Override
    protected void loadData() {
        OkGo.<Result<ListResult<UserBean>>>post(ApiUrl.apiRoot + "user/getFans")
                .params("user_id", savedId)
                .params("current_page", currentPage)
                .execute(new JsonCallback<Result<ListResult<UserBean>>>(false) {
                    @Override
                    public void onError(Response<Result<ListResult<UserBean>>> response) {
                        super.onError(response);
                        finishLoading(true);
                    }

                    @Override
                    public void onSuccess(Response<Result<ListResult<UserBean>>> response) {
                        ListResult<UserBean> l = response.body().data;
                        handleListResult(l);
                    }
                });
    }

    @Override
    protected String getCacheKey() {
        return "Fans_List";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the id is already in place if the base class starts loading
        // during its own creation; with no extra it falls back to the logged-in user's id.
        savedId = getIntent().getLongExtra("userId", MyApp.getInstance().getUserBean().id);
        super.onCreate(savedInstanceState);
        setTopTitle(DeviceUtils.isCurrentUser(savedId) ? "我的粉丝" : "TA的粉丝");
        enableBack();
        getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tvFollow) {
                    UserBean userBean = (UserBean) fansAdapter.getItem(position);
                    new FollowHelper(new FollowHelper.FollowListener() {
                        @Override
                        public void onFollowed() {
                            // is_follow still holds the state from before the tap, because it
                            // changes only in updateFollowState; so a row with is_follow 0
                            // broadcasts followed as true, and a row with 1 broadcasts false.
                            sendBroadcast(new Intent("Broadcast_Follow_User_Call_All")
                                    .putExtra("userId", userBean.id)
                                    .putExtra("followed", userBean.is_follow == 0));
                        }
                    }).follow(userBean.id);
                }
            }
        });
    }
}
