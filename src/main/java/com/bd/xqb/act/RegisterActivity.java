/*
 * Lets a new user register with a phone number, an SMS code and a password. vGetCode is wired to
 * the phone field for requesting the code. Registration is refused until the agreement toggle is
 * ticked. A successful reply stores the user in MyApp, opens ChoiceIdentityActivity and closes
 * this screen. The fromActivity flag, carried as an intent extra, changes where the login button
 * leads.
 */
package com.bd.xqb.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.TopBaseActivity;
import com.bd.xqb.bean.UserBean;
import com.bd.xqb.callback.ProgressCallback;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.ui.view.GetCodeView;
import com.bd.xqb.util.PreferenceUtils;
import com.bd.xqb.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 注册账号
 */
public class RegisterActivity extends TopBaseActivity {

    @BindView(R.id.etPhone)
    EditText etPhone;
    // get code
    @BindView(R.id.vGetCode)
    GetCodeView vGetCode;

    @BindView(R.id.ivCheckRule)
    ImageView ivCheckRule;

    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.etPwd)
    EditText etPwd;

    /**
     * Starts false, so the first tap on ivCheckRule is needed before register() sends anything;
     * each tap flips it.
     */
    private boolean ruleChecked;
    /**
     * Read in onCreate from the "formActivity" extra; start() writes the same key, so both must
     * change together.
     */
    private boolean fromActivity;

    public static void start(Context c, boolean fromActivity) {
        c.startActivity(new Intent(c, RegisterActivity.class).putExtra("formActivity", fromActivity));
    }

    @OnClick(R.id.ivCheckRule)
    public void checkRule() {
        ruleChecked = !ruleChecked;
        // The icon is the only visible sign of the toggle state.
        ivCheckRule.setImageResource(ruleChecked ?
                R.drawable.icon_check_small_p : R.drawable.icon_check_small_n
        );
    }

    @OnClick(R.id.tvAgreement)
    public void tvAgreement() {
        WebActivity.startWebPage(self, "用户协议");
    }

    @OnClick(R.id.tvRule)
    public void tvRule() {
        WebActivity.startHelpPage(self, "隐私政策");
    }

    @OnClick(R.id.btLogin)
    public void login() {
        // Only when launched with fromActivity true does this clear the stored flag and open the
        // login screen. Either way this screen finishes.
        if (fromActivity) {
            PreferenceUtils.putBoolean(self,"activity_entry_first_pneumonia",false);
            LoginActivity.start(self);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_register);
        fromActivity=getIntent().getBooleanExtra("formActivity",false);
        setTopTitle("注册账号");
        enableBack();

        // Passes the phone field so vGetCode can read the number when a code is requested; the
        // meaning of the 1 lives in GetCodeView.
        vGetCode.setup(self, etPhone, 1);
    }

    @OnClick(R.id.btRegister)
    public void register() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();

        // Only an empty phone and the unticked agreement are stopped here. The code and the
        // password go to the server as typed, even if empty.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        if (!ruleChecked) {
            // This check comes after the phone check, so an empty phone shows its message first.
            ToastUtil.showToast("请阅读用户协议和隐私政策");
            return;
        }

        OkGo.<Result<UserBean>>post(ApiUrl.apiRoot + "login/register")
                .params("mobile", phone)
                .params("sms_code", code)
                .params("password", pwd)
                .execute(new ProgressCallback<Result<UserBean>>(self, "注册中...") {
                    @Override
                    public void onError(Response<Result<UserBean>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<Result<UserBean>> response) {
                        UserBean user = response.body().data;
                        // A reply with null data leaves the user on this screen with no message
                        // from here.
                        if (null != user) {
                            MyApp.getInstance().setUser(user);
                            ToastUtil.showToast("注册成功");
                            // Passes true together with the fromActivity flag received at launch.
                            ChoiceIdentityActivity.start(self, true, fromActivity);
                            finish();
                        }
                    }
                });
    }
}
