/*
 * Saves a remote video into the pictures cache folder once storage read permission is granted,
 * showing a progress dialog while it downloads. downloadWithPermission asks for the permission and
 * calls download only if it is granted. Download's OkDownload listener then drives the dialog,
 * shows a toast with the outcome and removes the task when it ends. The file name, built from the
 * name plus ".mp4", also serves as the task tag.
 */
package com.bd.xqb.mgr;

import android.Manifest;
import android.app.Activity;

import com.logging.core.LogUtil;
import com.bd.xqb.util.CacheUtils;
import com.bd.xqb.util.DeviceUtils;
import com.bd.xqb.util.ToastUtil;
import com.bd.xqb.ui.dialog.VideoSaveProDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;

public class VideoDownloadManager {
    private Activity activity;
    private VideoSaveProDialog progressDialog;

    public VideoDownloadManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each start builds a new dialog and replaces the field, so the later callbacks update and
     * dismiss the latest one.
     */
    private void showProgressDialog() {
        progressDialog = new VideoSaveProDialog(activity);
        progressDialog.show();
    }

    private void download(String name, String videoUrl) {
        final String fileName = name + ".mp4";
        LogUtil.logError(fileName);
        GetRequest<File> request = OkGo.get(videoUrl);
        OkDownload.request(fileName, request)
                .folder(CacheUtils.getPicturesPath())
                .fileName(fileName)
                .save()
                .register(new DownloadListener(0) {
                    @Override
                    public void onStart(Progress progress) {
                        LogUtil.log("开始下载.........................");
                        showProgressDialog();
                    }

                    @Override
                    public void onProgress(Progress progress) {
                        // An unknown total size skips the update; otherwise 3,000,000 of
                        // 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25 percent.
                        if (progress.totalSize <= 0) {
                            return;
                        }
                        int currentProgress = (int) (progress.currentSize * 100 / progress.totalSize);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.setProgress(currentProgress);
                        }
                    }

                    @Override
                    public void onError(Progress progress) {
                        // Dismissed only if still showing, since the user or the activity may
                        // already have closed it.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        ToastUtil.showToast("下载失败");
                        OkDownload.getInstance().removeTask(fileName);
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        ToastUtil.showToast("下载完成");
                        OkDownload.getInstance().removeTask(fileName);
                        LogUtil.log("下载完成--->  " + file.getAbsolutePath());
                        // Runs after the dialog is gone and the toast is shown, passing the saved
                        // file's absolute path to the media scan helper.
                        DeviceUtils.scanMediaFile(activity, file.getAbsolutePath());
                    }

                    @Override
                    public void onRemove(Progress progress) {

                    }
                })
                .start();
    }

    /**
     * 下载作品视频，需要申请读SDCard权限
     */
    public void downloadWithPermission(String name, String videoUrl) {
        // The permission request is bound to the activity given to the constructor.
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        // A denied permission ends silently, with no download, dialog or toast.
                        if (aBoolean) {
                            download(name, videoUrl);
                        }
                    }
                });
    }
}
