/*
 * Runs three ways to sign in against the same login/in endpoint: saved token, phone with password
 * or SMS code, and visitor by device id. Each returned user goes into handleLoginResult, which
 * stores the user through MyApp, picks the next screen from the first role, and finishes the
 * current activity. Three preferences carry state between launches: IS_FIRST_VISITOR,
 * VISITOR_LOGIN and USER_TOKEN, and autoLogin uses them to choose the path.
 */
package com.bd.xqb.mgr;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.bd.xqb.R;
import com.bd.xqb.act.LoginActivity;
import com.bd.xqb.act.MainActivity;
import com.bd.xqb.act.ParentInfoPerfectActivity;
import com.bd.xqb.act.StartActivity;
import com.bd.xqb.act.StudentInfoPerfectActivity;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.bean.UserBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.callback.ProgressCallback;
import com.bd.xqb.util.DeviceUtils;
import com.bd.xqb.util.PreferenceUtils;
import com.bd.xqb.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

/***
 * 登录
 * */
public class LoginHelper {
    /**
     * The screen that starts the next activity and is finished once a user with roles is handled.
     * Callbacks arrive after the request completes, so it should still be alive then.
     */
    private Activity activity;

    public LoginHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 保存登录用户，并根据用户的第一个角色跳转到对应页面
     * */
    private void handleLoginResult(UserBean user) {
        // A null user leaves everything as it is: no save, no screen change, no finish.
        if (user != null) {
            // setUser clears the previous user's cache before saving, so the getUserBean reads
            // below see this user.
            MyApp.getInstance().setUser(user);
            if (user.roles != null && !user.roles.isEmpty()) {
                // IS_FIRST_MYVIDEO_ISEMPTY is reset to true on every successful login that has
                // roles.
                PreferenceUtils.putBoolean(activity, "IS_FIRST_MYVIDEO_ISEMPTY", true);

                // Only the first role decides. Roles 0, 6 and 9 go to profile completion: student
                // info if nickname is empty, else parent info if par_name is empty, else the main
                // screen opens. Other roles broadcast a user switch and open the main screen.
                switch (user.roles.get(0).id) {
                    case 0:case 6:case 9:
                        // isActivity comes from the current ActivityBean, which getActivityBean
                        // creates with 0 if none was set.
                        boolean isActivity = MyApp.getInstance().getActivityBean().isActivity();
                        if (TextUtils.isEmpty(MyApp.getInstance().getUserBean().nickname)) {
                            StudentInfoPerfectActivity.start(activity, 0, isActivity);
                        } else {
                            if (TextUtils.isEmpty(MyApp.getInstance().getUserBean().par_name)) {
                                ParentInfoPerfectActivity.start(activity, isActivity);
                            } else {
                                activity.sendBroadcast(new Intent("Broadcast_Notify_User_Switch"));
                                MainActivity.start(activity);
                            }
                        }
                        break;
                    default:
                        activity.sendBroadcast(new Intent("Broadcast_Notify_User_Switch"));
                        MainActivity.start(activity);
                        break;
                }

                // Finish runs for every role branch, after the next activity has already been
                // started.
                activity.finish();
                // Only StartActivity gets the down_act transition; other screens close with the
                // default animation.
                if (activity instanceof StartActivity) {
                    activity.overridePendingTransition(R.anim.down_act_open, R.anim.down_act_close);
                }
            } else {
                // A user with null or empty roles is sent to the login screen, and the current
                // activity is not finished.
                goLogin();
            }
        }
    }

    private void goLogin() {
        LoginActivity.start(activity);
    }

    /**
     * Visitor login runs when IS_FIRST_VISITOR is still false or the last login was a visitor.
     * Otherwise the saved token is used, and with no token the login screen opens. Example: on
     * first launch both flags are false, so !false is true and the visitor path runs; afterwards
     * IS_FIRST_VISITOR is true.
     */
    public void autoLogin() {
        boolean isFirstVisitor = PreferenceUtils.getBoolean(activity, "IS_FIRST_VISITOR", false);
        boolean isVisitor = PreferenceUtils.getBoolean(activity, "VISITOR_LOGIN", false);
        if (!isFirstVisitor || isVisitor) {
            // Setting the flag here means later launches repeat the visitor path only while
            // VISITOR_LOGIN stays true.
            PreferenceUtils.putBoolean(activity, "IS_FIRST_VISITOR", true);
            visitorLogin();
        } else {
            String token = PreferenceUtils.getString(activity, "USER_TOKEN");
            if (TextUtils.isEmpty(token)) {
                goLogin();
            } else {

                ((PostRequest) OkGo.post(ApiUrl.apiRoot + "login/in")
                        .params("token", token))
                        .execute(new JsonCallback<Result<UserBean>>() {
                            @Override
                            public void onSuccess(Response<Result<UserBean>> response) {
                                UserBean user = response.body().data;
                                handleLoginResult(user);
                            }

                            @Override
                            public void onError(Response<Result<UserBean>> response) {
                                super.onError(response);
                                // A failed token login falls back to the login screen, after the
                                // default error handling.
                                LoginActivity.start(activity);
                            }
                        });
            }
        }
    }



    /**
     * pwd is sent as sms_code when isSmsLogin is true, otherwise as password. phone is final
     * because the success callback stores it.
     */
    public void login(final String phone, String pwd, boolean isSmsLogin) {
        PostRequest request = OkGo.post(ApiUrl.apiRoot + "login/in");
        request.params("mobile", phone);
        if (isSmsLogin) {
            request.params("sms_code", pwd);
        } else {
            request.params("password", pwd);
        }
        request.execute(new ProgressCallback<Result<UserBean>>(activity, "登录中...") {
            @Override
            public void onSuccess(Response<Result<UserBean>> response) {
                UserBean user = response.body().data;
                // Clearing VISITOR_LOGIN makes autoLogin take the token path on later launches.
                PreferenceUtils.putBoolean(activity, "VISITOR_LOGIN", false);
                PreferenceUtils.putString(activity, "USER_PHONE", phone);
                handleLoginResult(user);
                ToastUtil.showToast("登录成功");
            }

            @Override
            public void onError(Response<Result<UserBean>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Identifies the device by DeviceUtils.getDeviceId, sent as mac_addr. Success sets
     * VISITOR_LOGIN so autoLogin repeats this path next launch; failure leaves the current screen
     * in place.
     */
    public void visitorLogin() {
        ((PostRequest) OkGo.post(ApiUrl.apiRoot + "login/in")
                .params("mac_addr", DeviceUtils.getDeviceId()))
                .execute(new JsonCallback<Result<UserBean>>() {
                    @Override
                    public void onSuccess(Response<Result<UserBean>> response) {
                        UserBean user = response.body().data;
                        PreferenceUtils.putBoolean(activity, "VISITOR_LOGIN", true);
                        handleLoginResult(user);
                    }

                    @Override
                    public void onError(Response<Result<UserBean>> response) {
                        super.onError(response);
                    }
                });
    }
}
