/*
 * Wraps JsonCallback with a progress indicator from ProgressMgr, shown when the request starts and
 * dismissed when it finishes. The message defaults to "加载中..." unless the constructor is given
 * another.
 */
package com.bd.xqb.callback;

import android.app.Activity;

import com.bd.xqb.mgr.ProgressMgr;
import com.lzy.okgo.request.base.Request;

public abstract class ProgressCallback<T> extends JsonCallback<T> {

    private ProgressMgr progressMgr;
    private String message = "加载中...";

    public ProgressCallback(Activity act) {
        initProgress(act);
    }

    public ProgressCallback(Activity act, String message) {
        // The message must be set before initProgress, which hands it to ProgressMgr.
        this.message = message;
        initProgress(act);
    }

    private void initProgress(Activity act) {
        progressMgr = new ProgressMgr(act, message);
    }

    @Override
    public void onFinish() {
        // Does not call super; JsonCallback.onFinish only forwards to AbsCallback.
        progressMgr.dismiss();
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        progressMgr.show();
    }
}
