/*
 * Sends a follow request for another user on behalf of the logged-in account and reports success
 * through FollowListener. Visitors get a toast and no request is sent. On failure only
 * JsonCallback's default error handling runs, and the listener is not called.
 */
package com.bd.xqb.mgr;

import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.bean.UserBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

/**
 * 关注用户
 * */
public class FollowHelper {
    private FollowListener listener;

    public FollowHelper(FollowListener listener) {
        this.listener = listener;

    }

    public void follow(long followedUserId) {
        UserBean user = MyApp.getInstance().getUserBean();
        // The user is read fresh on each call, so the visitor check reflects whoever is logged in
        // now.
        if (user.isVisitor()) {
            ToastUtil.showToast("游客暂无法关注，请先登录");
        } else {
            ((PostRequest) OkGo.post(ApiUrl.apiRoot + "user/addFollows")
                    .params("user_id", followedUserId))
                    .execute(new JsonCallback<Result<String>>() {
                        @Override
                        public void onSuccess(Response<Result<String>> response) {
                            // Only a successful response reaches the listener, so callers can
                            // update follow state here without extra checks.
                            listener.onFollowed();
                        }

                        @Override
                        public void onError(Response<Result<String>> response) {
                            super.onError(response);
                        }
                    });
        }
    }

    public interface FollowListener {
        void onFollowed();
    }
}
