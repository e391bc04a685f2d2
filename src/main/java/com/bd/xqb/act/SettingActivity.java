/*
 * Settings screen. onReset fills each row once at creation from the current user and the cache
 * size, and click handlers open related pages, clear the cache, update the app or log out. The
 * version row also shows update status. Update callbacks inherited from TopBaseActivity rewrite
 * its value as a new version is found, downloaded and finished, and tapping it installs a
 * downloaded APK or else requests permissions and downloads.
 */
package com.bd.xqb.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.TopBaseActivity;
import com.bd.xqb.callback.ProgressCallback;
import com.bd.xqb.mgr.ApkUpdateManager;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.ui.layout.KeyValueLayout;
import com.bd.xqb.ui.view.SwitchButton;
import com.bd.xqb.util.CacheUtils;
import com.bd.xqb.util.DeviceUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class SettingActivity extends TopBaseActivity {

    @BindView(R.id.vrPhone)
    KeyValueLayout vrPhone;

    @BindView(R.id.vrAuth)
    KeyValueLayout vrAuth;

    @BindView(R.id.vrCache)
    KeyValueLayout vrCache;

    @BindView(R.id.vrLanguage)
    KeyValueLayout vrLanguage;

    @BindView(R.id.vrAgreement)
    KeyValueLayout vrAgreement;

    @BindView(R.id.vrVideoAddress)
    KeyValueLayout vrVideoAddress;

    @BindView(R.id.vrVersion)
    KeyValueLayout vrVersion;

    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @BindView(R.id.vrRule)
    KeyValueLayout vrRule;

    @BindView(R.id.sbFindme)
    SwitchButton sbFindme;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    /**
     * Of the teacher-auth row and the video-address row, exactly one is hidden. Teachers lose the
     * auth row and everyone else loses the address row.
     */
    private void onReset() {
        vrPhone.setView("绑定手机号", MyApp.getInstance().getUserBean().mobile);
        vrAgreement.setView("用户协议", "");
        vrVideoAddress.setView("视频发布地址管理", "");
        vrAuth.setView("申请认证成为老师用户", "");
        vrRule.setView("隐私政策", "");
        vrLanguage.setView("切换语言", "简体中文");
        // The cache size is turned into text by appending "".
        vrCache.setViewNoArrow("清理缓存", CacheUtils.getTotalCacheSize(self) + "");
        // Default text, which onUpdateMessage replaces when a newer version is reported.
        vrVersion.setViewNoArrow("检查更新", "已是最新版本");

        if (MyApp.getInstance().getUserBean().isTeacher()) {
            vrAuth.setVisibility(View.GONE);
        }

        if (!MyApp.getInstance().getUserBean().isTeacher()) {
            vrVideoAddress.setVisibility(View.GONE);
        }

        // 版本号
        tvVersion.setText("兴趣帮" + DeviceUtils.getVersionName(self));
    }

    /**
     * Opts this screen into the inherited update check that drives the three callbacks below.
     */
    @Override
    protected boolean isUpdateCheckEnabled() {
        return true;
    }

    @Override
    protected void onUpdateMessage(String content) {
        super.onUpdateMessage(content);
        vrVersion.setValue("检测到新版本，点击下载");
    }

    @Override
    protected void onDownloadProgress(int progress) {
        super.onDownloadProgress(progress);
        // For example, progress 45 shows " 下载中(45%)...".
        vrVersion.setValue(" 下载中(" + progress + "%)...");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_setting);

        setTopTitle("设置");
        enableBack();

        onReset();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onApkDownloaded() {
        super.onApkDownloaded();
        vrVersion.setValue("下载完成，点击安装");
    }

    @OnClick(R.id.vrCache)
    public void vrCache() {
        // 清理缓存
        CacheUtils.clearCache(self);
        // Recomputed after clearing, so the row shows what is left.
        vrCache.setValue(CacheUtils.getTotalCacheSize(self));
    }

    @OnClick(R.id.vrAuth)
    public void vrAuth() {
        // 申请认证
        TeacherAuthActivity.start45(self);
    }

    @OnClick(R.id.vrAgreement)
    public void vrAgreement() {
        // 用户协议
        WebActivity.startWebPage(self, "用户协议");
    }

    @OnClick(R.id.vrRule)
    public void vrRule() {
        WebActivity.startHelpPage(self, "隐私政策");
    }

    @OnClick(R.id.vrVideoAddress)
    public void vrVideoAddress() {
        // 视频发布地址
        PlaceListActivity.startEdit(self);
    }

    @OnClick(R.id.vrVersion)
    public void vrVersion() {

        // Installs an APK that has already been fetched. Otherwise asks for permissions and starts
        // the download.
        if (ApkUpdateManager.getInstance().isApkDownloaded()) {
            ApkUpdateManager.getInstance().installApk();
        } else {
            requestPermissionsAndDownload();
        }

    }

    @OnClick(R.id.tvLogout)
    public void logout() {
        // Local logout happens only after the server confirms. On error, nothing beyond the base
        // handling runs.
        OkGo.<Result<String>>post(ApiUrl.apiRoot + "login/out")
                .execute(new ProgressCallback<Result<String>>(self) {

                    @Override
                    public void onError(Response<Result<String>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<Result<String>> response) {
                        MyApp.getInstance().logout();
                    }
                });
    }
}
