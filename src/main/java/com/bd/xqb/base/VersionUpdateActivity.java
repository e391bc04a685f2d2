/*
 * Swipe-back activity base that can check for, download and install an app update through the
 * shared ApkUpdateManager. When a subclass enables checking, onCreate asks the manager to check
 * and registers as its listener. Status callbacks then lead to a message hook, a progress dialog
 * with a storage-permission request and download, or the downloaded hook. Progress callbacks move
 * the dialog and a hook, and each resume schedules an install attempt two seconds later.
 */
package com.bd.xqb.base;

import android.Manifest;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;

import com.bd.xqb.mgr.ApkUpdateManager;
import com.bd.xqb.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * 基类Activity
 */
public class VersionUpdateActivity extends SwipeBackActivity implements ApkUpdateManager.UpdateListener {

    /**
     * Created with the activity, so it posts to the main thread's looper.
     */
    public Handler handler = new Handler();

    private ApkUpdateManager updateManager;
    private ProgressDialog progressDialog;

    private void showProgressDialog(String title, String message) {
        // A new non-cancelable horizontal dialog is built on each call, with progress running from
        // 0 to 100 to match the values passed to onProgress2.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
    }

    /**
     * 初始化版本更新管理器并检查更新
     */
    private void initUpdateManager() {
        // 版本更新相关
        updateManager = ApkUpdateManager.getInstance();
        // The manager is a singleton, so the listener registered here must be removed in
        // onDestroy.
        updateManager.checkUpdate(this);
        updateManager.addListener(this);
    }

    public void requestPermissionsAndDownload() {
        // Does nothing unless the manager exists and has a download URL.
        if (updateManager != null && updateManager.hasDownloadUrl()) {
            RxPermissions rxPermission = new RxPermissions(this);
            rxPermission
                    .b(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {

                        @Override
                        public void accept(Boolean granted) {
                            if (granted) {
                                if (updateManager != null) {
                                    updateManager.startDownload();
                                }
                            } else {
                                ToastUtil.showToast("暂无文件写入权限，无法下载最新安装包");
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onStatusChanged(int status, String message, String downloadUrl) {

        // Each status value selects one path; any other value is ignored.
        switch (status) {
            case 1: {
                // If the package is already downloaded, onApkDownloaded is called instead of showing
                // the message.
                if (updateManager.isApkDownloaded()) {
                    onApkDownloaded();
                } else {
                    onUpdateMessage(message);
                }
                break;
            }
            case 2: {
                // The dialog's title gets message, and its body gets downloadUrl. The dialog is
                // shown before permissions are asked, so a refusal has to dismiss it.
                showProgressDialog(message, downloadUrl);
                requestPermissionsAndDownload();
                break;
            }
            case 3: {
                onApkDownloaded();
                break;
            }
            case 4: {
                // The dialog may not exist if status 2 never arrived.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                break;
            }
            default:
                break;
        }

    }

    protected void onUpdateMessage(String message) {

    }

    protected void onApkDownloaded() {
    }

    protected void onDownloadProgress(int progress) {

    }

    @Override
    public void onProgress2(int progress) {
        // The subclass hook is notified before the dialog is updated.
        onDownloadProgress(progress);
        if (progressDialog != null) {
            progressDialog.setProgress(progress);
        }
    }

    protected boolean isUpdateCheckEnabled() {
        // Checking is off by default, so updateManager stays null and onResume schedules nothing.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isUpdateCheckEnabled()) {
            initUpdateManager();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the singleton directly, so it runs even when no check was started and updateManager
        // is null.
        ApkUpdateManager.getInstance().removeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (updateManager != null) {
            // Runs on every resume while a manager exists, so returning from another screen
            // retries the install two seconds (2 * 1000 ms) later.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateManager.installIfReady();
                }
            }, 2 * 1000);
        }
    }
}
