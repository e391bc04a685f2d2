/*
 * Posts a like for one comment by id and calls LikeListener.onLiked when the server answers
 * successfully. There is no local state or duplicate guard, so each call sends a new request. On
 * error only the default JsonCallback handling runs, and the listener is not told.
 */
package com.bd.xqb.mgr;

import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.callback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

/**
 * 给评论点赞
 * */
public class LikeCommentHelper {
    private LikeListener listener;

    public LikeCommentHelper(LikeListener listener) {
        this.listener = listener;

    }

    public void likeComment(long commentId) {
        ((PostRequest) OkGo.post(ApiUrl.apiRoot + "message/likeComment")
                .params("comment_id", commentId))
                .execute(new JsonCallback<Result<String>>() {
                    @Override
                    public void onSuccess(Response<Result<String>> response) {
                        listener.onLiked();
                    }

                    @Override
                    public void onError(Response<Result<String>> response) {
                        super.onError(response);
                    }
                });
    }

    public interface LikeListener {
        void onLiked();
    }
}
