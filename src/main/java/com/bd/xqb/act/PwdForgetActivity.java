/*
 * Resets a forgotten password. The user enters a phone number, an SMS code and a new password, and
 * complete posts all three to the forget-password endpoint. On success it shows a toast and closes
 * the screen; on failure the screen stays open and the base callback handles the error. onCreate
 * links the code-request view to the phone field.
 */
package com.bd.xqb.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.TopBaseActivity;
import com.bd.xqb.callback.ProgressCallback;
import com.bd.xqb.ui.view.GetCodeView;
import com.bd.xqb.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 找回密码
 */
public class PwdForgetActivity extends TopBaseActivity {
    @BindView(R.id.etPhone) EditText etPhone;
    @BindView(R.id.vGetCode) GetCodeView vGetCode;
    @BindView(R.id.etCode) EditText etCode;
    @BindView(R.id.etPwd) EditText etPwd;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PwdForgetActivity.class));
    }

    /**
     * The trimmed fields are sent as entered, with no local check on any of them first.
     */
    @OnClick(R.id.tvComplete) public void complete() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();

        OkGo.<Result<String>>post(ApiUrl.apiRoot + "login/forgetpassword")
                .params("mobile", phone)
                .params("sms_code", code)
                .params("password", pwd)
                .execute(new ProgressCallback<Result<String>>(self) {
                    @Override public void onError(Response<Result<String>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<Result<String>> response) {
                        ToastUtil.showToast("密码修改成功!");
                        // PwdForgetActivity.this is needed because a bare finish inside the
                        // callback would not refer to the activity.
                        PwdForgetActivity.this.finish();
                    }
                });
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_pwd_forget);
        setTopTitle("找回密码");
        enableBack();

        // The code view is given etPhone to read the number from, and 3 is passed to GetCodeView
        // as is.
        vGetCode.init(self, etPhone, 3);
    }
}
