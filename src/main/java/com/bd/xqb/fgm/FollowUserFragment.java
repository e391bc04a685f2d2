/*
 * Lists users page by page from the getFollows endpoint for the user id passed in the fragment
 * arguments. The all flag sends type 1 when true and 2 when false, and the cache key changes the
 * same way, so the two lists never share cached data. The arguments are read in onCreate, before
 * any load, and the id is kept in the base field lastId. The follow button broadcasts the change,
 * and onFollowChanged then updates every matching row.
 */
package com.bd.xqb.fgm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bd.xqb.R;
import com.bd.xqb.adpt.BaseAdapter;
import com.bd.xqb.adpt.FollowFansAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.RefreshFragment;
import com.bd.xqb.bean.ListResult;
import com.bd.xqb.bean.UserBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.mgr.FollowHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * Followed Users | Fans
 */
public class FollowUserFragment extends RefreshFragment {
    private FollowFansAdapter adapter;
    /**
     * Copied from the all argument; it picks both the request type and the cache key.
     */
    private boolean allUsers;
    /**
     * Both values go into the arguments Bundle, which Android keeps when it re-creates the
     * fragment, so onCreate can read them back.
     */
    public static FollowUserFragment newInstance(boolean all, long userId) {
        FollowUserFragment followFragment = new FollowUserFragment();
        Bundle args = new Bundle();
        args.putBoolean("all", all);
        args.putLong("userId", userId);
        followFragment.setArguments(args);
        return followFragment;
    }

    /**
     * Sets the row's bean flag and rebinds that row through setData.
     */
    private void setFollowState(int pos, boolean followed) {
        UserBean item = (UserBean) adapter.getItem(pos);
        item.is_follow = followed ? 1 : 0;
        createAdapter().setData(pos, item);
    }

    @Override
    protected void onFollowChanged(long userId, boolean followed) {
        super.onFollowChanged(userId, followed);
        // Checks every loaded row, matching on the user's own id rather than on an author id.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if(userId == ((UserBean) adapter.getItem(i)).id){
                setFollowState(i, followed);
            }
        }
    }

    @Override
    protected BaseAdapter createAdapter() {
        if (adapter == null) {
            adapter = new FollowFansAdapter();
        }
        return adapter;
    }

    @Override
    protected void loadData2() {
        // Sends lastId, which holds the user id from the arguments, as user_id, along with the
        // page number and type 1 or 2. Success passes the result's data to onResultLoaded, and an
        // error ends the refresh.
        OkGo.<Result<ListResult<UserBean>>>post(ApiUrl.apiRoot + "user/getFollows")
                .params("user_id", lastId, new boolean[0])
                .params("current_page", page, new boolean[0])
                .params("type", allUsers ? 1 : 2, new boolean[0])
                .execute(new JsonCallback<Result<ListResult<UserBean>>>(false) {
                    @Override
                    public void onSuccess(Response<Result<ListResult<UserBean>>> response) {
                        ListResult<UserBean> userBeanListResult = response.body().data;
                        onResultLoaded(userBeanListResult);
                    }

                    @Override
                    public void onError(Response<Result<ListResult<UserBean>>> response) {
                        super.onError(response);
                        finishRefresh(true);
                    }
                });
    }

    @Override
    protected String getCacheKey() {
        // For example, allUsers true gives "FollowUser_List_1".
        return "FollowUser_List_" + (allUsers ? 1 : 2);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            // Without arguments both fields keep their defaults, so allUsers stays false and
            // requests use type 2.
            lastId = getArguments().getLong("userId");
            allUsers = getArguments().getBoolean("all");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // createAdapter returns the same adapter each time, so each view creation replaces the
        // listener on that one instance.
        createAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view1, int pos) {
                // Only the follow button is handled. The broadcast sends followed as the inverse
                // of the row's current is_follow.
                if (view1.getId() == R.id.tvFollow) {
                    final UserBean user = (UserBean) adapter.getItem(pos);
                    new FollowHelper(new FollowHelper.FollowListener() {
                        @Override
                        public void onFollowed() {
                            getActivity().sendBroadcast(new Intent("Broadcast_Follow_User_Call_All")
                                    .putExtra("userId", user.id)
                                    .putExtra("followed", user.is_follow==0));

                        }
                    }).follow(user.id);

                }
            }
        });
    }
}
