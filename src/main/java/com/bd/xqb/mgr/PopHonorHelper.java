/*
 * Fetches the honors to announce for the current user in one project and shows a
 * UserPopHonorDialog for each. load starts the request. Each pop_honor entry opens its own dialog
 * with that entry's type and the shared user_honor.success_num, so several entries stack several
 * dialogs. An error or a null data body shows nothing.
 */
package com.bd.xqb.mgr;

import android.content.Context;

import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.bean.JsonDataBean;
import com.bd.xqb.bean.UserPopHonorBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.ui.dialog.UserPopHonorDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class PopHonorHelper {

    private Context context;
    /**
     * Sent as project_id; the user id is read from MyApp when the request is built, not at
     * construction.
     */
    private long projectId;

    public PopHonorHelper(Context context, long projectId) {
        this.context = context;
        this.projectId = projectId;
    }

    private void showDialog(int type, String num) {
        UserPopHonorDialog dialog = new UserPopHonorDialog(context, type, num);
        dialog.show();
    }

    private void fetchPopHonor() {
        ((PostRequest)((PostRequest) OkGo.post(ApiUrl.apiRoot + "user/getUserPopHonor")
                .params("user_id", MyApp.getInstance().getUserBean().id))
                .params("project_id", projectId))
                .execute(new JsonCallback<Result<UserPopHonorBean>>() {
                            @Override
                            public void onSuccess(Response<Result<UserPopHonorBean>> response) {
                                UserPopHonorBean bean = response.body().data;
                                if (bean != null) {
                                    // An empty pop_honor list shows no dialog.
                                    for (JsonDataBean popHonor : bean.pop_honor) {
                                        showDialog(popHonor.type, bean.user_honor.success_num);
                                    }
                                }
                            }

                            @Override
                            public void onError(Response<Result<UserPopHonorBean>> response) {
                                super.onError(response);
                            }
                        }
                );
    }

    /**
     * Each call sends a new request, so repeated calls can show the same dialogs again.
     */
    public void load() {
        fetchPopHonor();
    }

}
