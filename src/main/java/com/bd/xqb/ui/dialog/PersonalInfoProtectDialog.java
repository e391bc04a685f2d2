/*
 * A non-cancelable consent dialog that shows the personal information notice. It records the
 * user's choice in preferences under "personal_info_protect". Agreeing dismisses it and calls the
 * listener. Refusing dismisses it and finishes every activity on ActivityStack. The agreement and
 * policy links open web pages while the dialog stays up.
 */
package com.bd.xqb.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.act.WebActivity;
import com.bd.xqb.mgr.ActivityStack;
import com.bd.xqb.util.DeviceUtils;
import com.bd.xqb.util.PreferenceUtils;

public class PersonalInfoProtectDialog extends Dialog {
    private OnProtectAgreedListener listener;
    @BindView(R.id.tvContent)
    TextView tvContent;

    public PersonalInfoProtectDialog(Context context, OnProtectAgreedListener listener) {
        super(context);
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d_personal_info_protect);
        ButterKnife.bind(this);
        // Back press and outside touches cannot close it, so one of the two buttons must be used.
        this.setCancelable(false);

        //获取当前屏幕的宽
        int screenWidth = DeviceUtils.getScreenWidth(getContext());
        //获取当前Dialog的窗口属性
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        // 90% of the screen width, truncated to int.
        wl.width = (int) (screenWidth * 0.9);
        getWindow().setAttributes(wl);

        // A transparent window background lets the layout's own background and shape show.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        tvContent.setText(
                "1.在仅浏览时，为保护服务所需，我们会申请系统权限收集设备信息、日志信息，用于信息推送和安全风控，并申请存储权限，用于下载短视频或缓存相关文件。\n" +
                        "2.为了基于你的所在位置向你推荐内容、在你的个人主页显示位置信息，或经你选择在你发布的视频中显示位置信息，我们可能会申请位置权限。\n" +
                        "3.为帮助你在APP中拨打投诉电话或其他咨询热线，我们可能会申请拨打电话权限，该权限不会收集隐私信息，且仅在你使用前述功能时使用。\n" +
                        "4.GPS、摄像头、相册等敏感权限均不会默认开启，只有经过明示授权才会为实现功能或服务时使用，你均可以拒绝且不影响你继续使用兴趣帮。"
        );
    }

    @OnClick(R.id.tvComplete)
    public void tvComplete() {
        // The choice is saved before the listener runs, so code reacting to onAgreed sees it
        // stored as true.
        PreferenceUtils.putBoolean(getContext(), "personal_info_protect", true);
        dismiss();
        listener.onAgreed();
    }

    @OnClick(R.id.tvRefuse)
    public void tvRefuse() {
        // Refusal stores false and then closes all activities tracked by ActivityStack.
        PreferenceUtils.putBoolean(getContext(), "personal_info_protect", false);
        dismiss();
        ActivityStack.getInstance().finishAll();
    }

    @OnClick(R.id.tvAgreement)
    public void tvAgreement() {
        // Opens the agreement page without dismissing, so the user returns to the same choice.
        WebActivity.startWebPage(getContext(), "用户协议");
    }

    @OnClick(R.id.tvRule)
    public void tvRule() {
        WebActivity.startHelpPage(getContext(), "隐私政策");
    }

    public interface OnProtectAgreedListener {
        void onAgreed();
    }
}
