/*
 * Lets the user pick primary (1) or middle (2) school for the activity, posts the choice to the
 * server, and on success stores it in MyApp.appState and opens ActivityMainActivity. Back leaves
 * to MainActivity and closes this screen. onCreate pushes the cover image down by twice the status
 * bar height.
 */
package com.bd.xqb.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.BaseActivity;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.util.DeviceUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 活动 （封面）
 */
public class ActivityCoverActivity extends BaseActivity {

    @BindView(R.id.ivCover)
    ImageView ivCover;

    public static void start(Context context) {
        Intent starter = new Intent(context, ActivityCoverActivity.class);
        context.startActivity(starter);
    }

    @OnClick(R.id.toMiddle)
    public void toMiddle() {
        // 2 means middle school, 1 primary, as in the chooseGroup doc.
        chooseGroup(2);
    }

    @OnClick(R.id.toPrimary)
    public void toPrimary() {
        chooseGroup(1);
    }

    /**
     * 1.小学 2.中学
     */
    private void chooseGroup(final int group) {
        OkGo.<Result<String>>post(ApiUrl.apiRoot + "activity/chooseGroup")
                .params("group", group)
                .execute(new JsonCallback<Result<String>>() {

                    @Override
                    public void onError(Response<Result<String>> response) {
                        // Falls through to JsonCallback.onError, so a failed choice only shows its
                        // toast and stays here.
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<Result<String>> response) {
                        //保存1小学 2中学
                        MyApp.getInstance().appState = group;
                        // appState must be set before starting ActivityMainActivity, whose
                        // onCreate sends it as the group when loading videos.
                        ActivityMainActivity.start(self);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        //回到首页
        MainActivity.start(self);
        // Finishing after starting MainActivity keeps this cover off the back stack.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        setContentView(R.layout.a_activity_cover);

        int statusBarHeight = DeviceUtils.getStatusBarHeight(self);

        // The cast assumes ivCover sits in a LinearLayout; the margin is changed on the existing
        // params object in place, in onCreate before the first layout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivCover.getLayoutParams();
        // For example, a 24 px status bar gives a 48 px top margin.
        layoutParams.setMargins(0, statusBarHeight * 2, 0, 0);
    }
}
