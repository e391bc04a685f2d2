package com.bd.xqb.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.BaseActivity;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * "获取验证码" button. A tap checks the phone number in the given field, asks the server to text a
 * code (login/sendSms with mobile and type: 1 register, 2 login, 3 forgotten password), then
 * counts 60 s down before it can be tapped again.
 */
public class GetCodeView extends TextView {
    private static final String LABEL = "获取验证码";

    private EditText etPhone;
    private int type;
    private CountDownTimer timer;

    public GetCodeView(Context context) {
        this(context, null);
    }

    public GetCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(LABEL);
    }

    public void init(BaseActivity activity, EditText etPhone, int type) {
        this.etPhone = etPhone;
        this.type = type;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
    }

    /** Same as init. */
    public void setup(BaseActivity activity, EditText etPhone, int type) {
        init(activity, etPhone, type);
    }

    private void sendCode() {
        String phone = etPhone.getText().toString().trim();
        // an 11-digit mainland mobile number
        if (!phone.matches("1\\d{10}")) {
            ToastUtil.showToast("请输入正确的手机号码");
            return;
        }
        // disabled while the request runs and during the countdown
        setEnabled(false);
        OkGo.<Result<String>>post(ApiUrl.apiRoot + "login/sendSms")
                .params("mobile", phone)
                .params("type", type)
                .execute(new JsonCallback<Result<String>>() {
                    @Override
                    public void onError(Response<Result<String>> response) {
                        super.onError(response);
                        setEnabled(true);
                    }

                    @Override
                    public void onSuccess(Response<Result<String>> response) {
                        ToastUtil.showToast("验证码已发送");
                        startCountDown();
                    }
                });
    }

    private void startCountDown() {
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 60s, 59s ... 1s
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                setText(LABEL);
                setEnabled(true);
            }
        };
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
        }
    }
}
