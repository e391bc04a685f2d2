/*
 * Phone login screen with two modes, a verification code or a password, which share one input
 * field and switch on the tvCode and tvPwd taps. It opens in code mode, refills the phone field
 * from the saved USER_PHONE preference, and hands validated input to LoginHelper together with the
 * current mode flag. When started as a visitor it shows a back button and lets back simply close
 * the screen. Registration, password reset and visitor login are reached from buttons here.
 */
package com.bd.xqb.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.base.BaseActivity;
import com.bd.xqb.mgr.LoginHelper;
import com.bd.xqb.ui.view.GetCodeView;
import com.bd.xqb.util.DeviceUtils;
import com.bd.xqb.util.PreferenceUtils;
import com.bd.xqb.util.ToastUtil;
import com.bd.xqb.util.ViewUtils;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCodeOrPwd)
    EditText etCodeOrPwd;
    @BindView(R.id.tvPwdForget)
    TextView tvPwdForget;
    @BindView(R.id.ivCode)
    ImageView ivCode;
    @BindView(R.id.ivPwd)
    ImageView ivPwd;
    @BindView(R.id.vGetCode)
    GetCodeView vGetCode;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.parent)
    LinearLayout parent;

    /**
     * True while the second field holds a verification code; login passes this flag to LoginHelper
     * so the same text is read as a code or a password.
     */
    private boolean isCodeLogin;
    private boolean isVisitorLogin;

    public static void start(Context self) {
        self.startActivity(new Intent(self, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void startAsVisitor(Context self) {
        self.startActivity(new Intent(self, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("visitorLogin", true));
    }

    private void initBackButton() {
        int statusBarHeight = DeviceUtils.getStatusBarHeight(self);
        // The cast requires llBack's parent to be a RelativeLayout; the top margin equals the
        // status bar height so the back button starts below it.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llBack.getLayoutParams();
        params.setMargins(0, statusBarHeight, 0, 0);
        llBack.setVisibility(isVisitorLogin ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.ivBack)
    public void ivBack() {
        finish();
    }

    @OnClick(R.id.tvVisitor)
    public void visitorLogin() {
        new LoginHelper(self).visitorLogin();
    }

    @OnClick(R.id.tvCode)
    public void code() {
        isCodeLogin = true;
        ivCode.setVisibility(View.VISIBLE);
        ivPwd.setVisibility(View.INVISIBLE);
        vGetCode.setVisibility(View.VISIBLE);
        tvPwdForget.setVisibility(View.GONE);
        // Each mode switch clears the field so that text typed for one mode does not carry over to
        // the other.
        etCodeOrPwd.getText().clear();
        etCodeOrPwd.setHint("输入验证码");
        etCodeOrPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @OnClick(R.id.tvPwd)
    public void pwd() {
        isCodeLogin = false;
        ivCode.setVisibility(View.INVISIBLE);
        ivPwd.setVisibility(View.VISIBLE);
        vGetCode.setVisibility(View.GONE);
        tvPwdForget.setVisibility(View.VISIBLE);
        etCodeOrPwd.getText().clear();
        etCodeOrPwd.setHint("密码");
        etCodeOrPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        ViewUtils.moveCursorToEnd(etCodeOrPwd);
    }

    @OnClick(R.id.btnLogin)
    public void login() {
        String phone = etPhone.getText().toString().trim();
        String codeOrPwd = etCodeOrPwd.getText().toString().trim();
        // Checks run in order, phone first and then code or password, so only the first missing
        // field is reported; the second message depends on the current mode.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(codeOrPwd)) {
            ToastUtil.showToast(isCodeLogin ? "请输入验证码" : "请输入密码");
        } else {
            new LoginHelper(self).login(phone, codeOrPwd, isCodeLogin);
        }
    }

    @OnClick(R.id.tvRegister)
    public void register() {
        RegisterActivity.start(self, false);
    }

    @OnClick(R.id.tvPwdForget)
    public void pwdForget() {
        PwdForgetActivity.start(self);
    }

    @Override
    public void onBackPressed() {
        // A visitor just closes this screen; anyone else gets the base class's back handling.
        if (isVisitorLogin) finish();
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        setContentView(R.layout.a_login);
        // Read before initBackButton, which uses it to show or hide the back button.
        isVisitorLogin = getIntent().getBooleanExtra("visitorLogin", false);
        initBackButton();
        // Code mode is the default on every create.
        code();
        vGetCode.init(self, etPhone, 2);
        String phone = PreferenceUtils.getString(self, "USER_PHONE");
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
        }
        ViewUtils.moveCursorToEnd(etPhone);
        clearAppState();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the code or password field is cleared when a new intent reaches this instance; the
        // phone number stays.
        etCodeOrPwd.getText().clear();
    }

    @Override
    protected boolean isDoublePressExit() {
        return true;
    }

}
