/*
 * Checks a server endpoint for a newer APK, downloads it with OkDownload and installs it,
 * reporting each step to registered listeners. A single lazily created instance holds the state
 * the steps share. The forced flag, download URL, version name and context all come from
 * checkUpdate. The version name is also the download task tag, the file name, and the value saved
 * in preferences once a download finishes. checkUpdate must run before startDownload,
 * isApkDownloaded or installApk, because only it assigns the context and version.
 */
package com.bd.xqb.mgr;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.common.utils.FileUtils;
import com.logging.core.LogUtil;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.bean.VersionBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.util.CacheUtils;
import com.bd.xqb.util.DeviceUtils;
import com.bd.xqb.util.PreferenceUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApkUpdateManager {

    private List<UpdateListener> listeners;
    /**
     * Set true only when the download task reports its start, and cleared on completion, error or
     * removal; while true, checkUpdate and startDownload return at once.
     */
    private boolean downloading = false;
    private boolean forceUpdate = false;
    private String apkUrl;
    private String version;
    private Context context;

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile ApkUpdateManager instance;

    private ApkUpdateManager() {
        listeners = new ArrayList<>();
    }

    public static ApkUpdateManager getInstance() {
        if (instance == null) {
            synchronized (ApkUpdateManager.class) {
                if (instance == null) {
                    instance = new ApkUpdateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Deletes the APK cache path and blanks the saved version name, so isApkDownloaded returns
     * false until a new download finishes.
     */
    private void resetDownloadState() {
        downloading = false;
        FileUtils.deleteFD(CacheUtils.getApkPath());
        PreferenceUtils.putString(context, "APK_DOWNLOAD_COMPLETED_VERSION_NAME", "");
    }

    /**
     * Saves the version name before notifying listeners, so a listener calling isApkDownloaded or
     * installApk on status 3 sees the package as complete. A forced update then installs without
     * waiting for the user.
     */
    private void onDownloadComplete() {
        downloading = false;
        PreferenceUtils.putString(context, "APK_DOWNLOAD_COMPLETED_VERSION_NAME", version);
        for (UpdateListener listener : listeners) {
            listener.onStatusChanged(3, version, "");
        }
        if (forceUpdate) {
            installApk();
        }
    }

    /**
     * 监测APK版本
     */
    public void checkUpdate(Context context) {
        this.context = context;
        // Skipping the check during a download keeps the version and URL the running task started
        // with; onFinish still uses version to remove the task and record completion.
        if (downloading) {
            return;
        }
        OkGo.<Result<VersionBean>>post(ApiUrl.apiRoot + "index/getNewApk")
                .execute(new JsonCallback<Result<VersionBean>>() {

                    @Override
                    public void onError(Response<Result<VersionBean>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<Result<VersionBean>> response) {
                        VersionBean bean = response.body().data;
                        // Only a server build code greater than the installed version code counts
                        // as an update; an equal or lower code, or no data, counts as none.
                        if (bean != null && bean.code > DeviceUtils.getVersionCode(ApkUpdateManager.this.context)) {
                            //有新安装包
                            ApkUpdateManager.this.forceUpdate = (bean.force_update == 1);
                            ApkUpdateManager.this.apkUrl = bean.getApkUrl();
                            ApkUpdateManager.this.version = bean.version;
                            if (listeners != null) {
                                for (UpdateListener listener : listeners) {
                                    listener.onStatusChanged(ApkUpdateManager.this.forceUpdate ? 2 : 1, ApkUpdateManager.this.version, bean.description);
                                }
                            }
                        } else {
                            //没有新安装包
                            resetDownloadState();
                            for (UpdateListener listener : listeners) {
                                listener.onStatusChanged(0, version, bean != null ? bean.description : null);
                            }
                        }
                    }
                });

    }

    public void addListener(UpdateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 开始下载新安装包
     */
    public void startDownload() {
        if (downloading) {
            return;
        }
        // A package already on disk for this version goes straight to completion, which also
        // installs it when the update is forced, so nothing is fetched twice.
        if (isApkDownloaded()) {
            onDownloadComplete();
        } else {
            // Blanking the saved name before the task starts means an interrupted download is
            // never taken for a finished one.
            PreferenceUtils.putString(context, "APK_DOWNLOAD_COMPLETED_VERSION_NAME", "");
            GetRequest<File> request = OkGo.get(apkUrl);
            OkDownload.request(version, request)
                    .folder(CacheUtils.getApkPath())
                    .fileName(version + ".apk")
                    .save()
                    .register(new DownloadListener(0) {
                        @Override
                        public void onStart(Progress progress) {
                            downloading = true;
                            LogUtil.log("开始下载新安装包.........................");
                        }

                        @Override
                        public void onProgress(Progress progress) {
                            // An unknown total size skips the update. Otherwise the multiply comes
                            // before the divide in long arithmetic, so 2,500,000 of 10,000,000
                            // bytes gives 250,000,000 / 10,000,000 = 25.
                            if (progress.totalSize <= 0) {
                                return;
                            }
                            int currentProgress = (int) (progress.currentSize * 100 / progress.totalSize);
                            if (listeners != null) {
                                for (UpdateListener listener : listeners) {
                                    listener.onProgress2(currentProgress);
                                }
                            }

                        }

                        @Override
                        public void onError(Progress progress) {
                            LogUtil.logError(progress.exception.getMessage());
                            resetDownloadState();
                            if (listeners != null) {
                                for (UpdateListener listener : listeners) {
                                    listener.onStatusChanged(4, null, null);
                                }
                            }

                        }

                        @Override
                        public void onFinish(File file, Progress progress) {
                            OkDownload.getInstance().removeTask(version);
                            onDownloadComplete();
                        }

                        @Override
                        public void onRemove(Progress progress) {
                            resetDownloadState();
                        }
                    })
                    .start();
        }
    }

    public void removeListener(UpdateListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public boolean hasDownloadUrl() {
        return !TextUtils.isEmpty(apkUrl);
    }

    /**
     * Only forced updates install here; a finished optional download waits for an explicit
     * installApk call.
     */
    public void installIfReady() {
        if (forceUpdate && isApkDownloaded()) {
            installApk();
        }
    }

    /**
     * 新安装包是否已经下载完成
     *
     * @return 是否已经下载完成
     */
    public boolean isApkDownloaded() {
        // Both checks must pass. A leftover file from another version fails the name match, and a
        // deleted file fails the existence check.
        String apkPath = CacheUtils.getApkPath() + version + ".apk";
        return TextUtils.equals(version, PreferenceUtils.getString(context, "APK_DOWNLOAD_COMPLETED_VERSION_NAME"))
                && FileUtils.isFileExists(apkPath);
    }

    /**
     * 安装新下载的安装包
     */
    public void installApk() {
        if (isApkDownloaded()) {
            String apkPath = CacheUtils.getApkPath() + version + ".apk";
            DeviceUtils.installApk(context, apkPath);
        }
    }

    public interface UpdateListener {

        /**
         * 更新状态变化时回调此方法
         *
         * @param status 状态码：0-没有新版本，1-有新版本，2-新版本立即更新，3-安装包下载完成，4-下载出错
         */
        void onStatusChanged(int status, String version, String description);

        /**
         * 下载新安装包时回调此方法
         *
         * @param progress 进度
         */
        void onProgress2(int progress);
    }
}
