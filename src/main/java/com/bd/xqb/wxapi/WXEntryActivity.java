/*
 * Activity that receives results from the WeChat open SDK. `onCreate` passes the launching intent
 * to the app-wide `wxApi` with this activity as the handler, and the SDK then calls `onReq` or
 * `onResp`. `onResp` picks a toast from the error code and response type, then closes the
 * activity.
 */
package com.bd.xqb.wxapi;

import android.os.Bundle;

import com.log.core.Logger;
import com.bd.xqb.base.BaseActivity;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.util.ToastUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // The whole request is serialized with Gson for logging.
        Logger.log("req: " + new Gson().toJson(baseReq));
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // the full response may carry the auth code, so only its type is logged
        Logger.log("resp: type=" + baseResp.getType());
        Logger.log("错误码 : " + baseResp.errCode);
        // Error codes other than OK, denied and cancel reach the default branch, show no toast and
        // only finish.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // 请求成功
                switch (baseResp.getType()) {
                    // Type 1 is cast to `SendAuth.Resp`, so a type-1 response of any other class
                    // would throw `ClassCastException`.
                    case 1:
                        // 微信登录
                        String code = ((SendAuth.Resp) baseResp).code;
                        break;
                    case 2:
                        // 微信分享成功
                        ToastUtil.showToast("分享成功");
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            // A denied request and a user cancel share one branch and show the same messages.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                switch (baseResp.getType()) {
                    case 1:
                        ToastUtil.showToast("操作失败");
                        break;
                    case 2:
                        // 微信分享失败
                        ToastUtil.showToast("分享失败");
                        break;
                }
                break;
            default:
                break;
        }
        // Runs after every response, whatever its code, so each result closes the activity;
        // `onReq` does not finish.
        finish();
    }
}
