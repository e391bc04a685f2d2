/*
 * Sends fire-and-forget POST requests that report activity joins, video clicks, video shares and
 * project shares to the server. It also checks an activity code before opening the activity
 * screen. Every request goes to a path under ApiUrl.apiRoot through OkGo with a JsonCallback.
 * Success bodies are ignored except in verifyActivityCode, and errors go to the callback's default
 * handling.
 */
package com.bd.xqb.util;

import android.content.Context;

import com.bd.xqb.act.ActivitySportsActivity;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.bean.JsonDataBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.ui.dialog.ActivityCodeDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class SportsApi {
    /**
     * Unlike the counters below, this one makes no check for a zero id.
     */
    public static void addActivityUserNum(long id) {
        PostRequest request = OkGo.post(ApiUrl.apiRoot + "activity/addActivityUserNum");
        request.params("activity_id", id);
        request.execute(new JsonCallback<Result<String>>() {
            @Override
            public void onSuccess(Response<Result<String>> response) {
            }

            @Override
            public void onError(Response<Result<String>> response) {
                super.onError(response);
            }
        });
    }

    public static void addVideoShares(long id) {
        // An id of 0 is skipped without any request, which also covers shareVideo calls for such
        // items.
        if (id == 0) {
            return;
        }

        PostRequest request = OkGo.post(ApiUrl.apiRoot + "video/addVideoShares");
        request.params("video_id", id);
        request.execute(new JsonCallback<Result<String>>() {
            @Override
            public void onSuccess(Response<Result<String>> response) {
            }

            @Override
            public void onError(Response<Result<String>> response) {
                super.onError(response);
            }
        });
    }

    public static void addProjectShares(long id) {
        // ShareHelper passes the id parsed from a shared URL; a result of 0 sends nothing.
        if (id == 0) {
            return;
        }

        PostRequest request = OkGo.post(ApiUrl.apiRoot + "video/addProjectShares");
        request.params("project_id", id);
        request.execute(new JsonCallback<Result<String>>() {
            @Override
            public void onSuccess(Response<Result<String>> response) {
            }

            @Override
            public void onError(Response<Result<String>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * param is not sent with the request. It is only handed on to whichever screen or dialog opens
     * afterwards.
     */
    public static void verifyActivityCode(final Context context, final String param) {
        OkGo.<Result<JsonDataBean>>post(ApiUrl.apiRoot + "activity/isVerifyActivityCode").execute(new JsonCallback<Result<JsonDataBean>>() {
            @Override
            public void onSuccess(Response<Result<JsonDataBean>> response) {
                // Only is_success equal to 1 counts as verified. Any other value opens
                // ActivityCodeDialog with the same param.
                boolean success = response.body().data.is_success == 1;

                if (success) {
                    ActivitySportsActivity.start(context, param);
                } else {
                    new ActivityCodeDialog(context, param).show();
                }
            }

            @Override
            public void onError(Response<Result<JsonDataBean>> response) {
                super.onError(response);
            }
        });
    }

    public static void addVideoClicks(final long videoId) {
        // A zero id is skipped, matching the share counters.
        if (videoId != 0) {
            //点击计数+1
            PostRequest request = OkGo.post(ApiUrl.apiRoot + "video/addVideoClicks");
            request.params("video_id", videoId);
            request.execute(new JsonCallback<Result<String>>() {
                @Override
                public void onSuccess(Response<Result<String>> response) {
                }

                @Override
                public void onError(Response<Result<String>> response) {
                    super.onError(response);
                }
            });
        }
    }
}
