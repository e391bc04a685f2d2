/*
 * Publishes a recorded video in the background: each start command reads the publish fields from
 * the intent, fetches upload credentials from the server, uploads the cover image and the video
 * through the VOD upload client, then posts either a project record or a plain video record
 * depending on the project flag. Progress goes out as value events on the RxBus: 1 while fetching
 * credentials, 1–99 during upload, 100 on success and -1 on failure. The fields are shared by all
 * callbacks, so a new start command replaces the values an upload in progress reads. Success and
 * failure both end in finishUpload, which stops the service.
 */
package com.bd.xqb.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.b.a.a_2;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.bean.VodVideoUploadAuth;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.event.BaseEvent;
import com.bd.xqb.util.FileIo;
import com.bd.xqb.util.ToastUtil;
import com.blankj.rxbus.RxBus;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class VideoPublishService extends Service {

    /**
     * Created in the constructor, so it posts to the looper of the thread that builds the service;
     * the final submission is handed to it from the upload callback.
     */
    private Handler handler;
    private String videoPath;//视频文件路径
    private String videoThumbPath;//视频封面路径
    private String title;
    private String description;
    private boolean isProject;
    private long projectId;
    private int isOpen = 1;//是否开放
    private int projectCategory = 1;
    private int videoCategory;
    private long recommendedTeacher;//推荐的老师Id
    /**
     * Index 0 is sent as longitude and index 1 as latitude; a project publish reads both, so it
     * needs an array of at least two values.
     */
    private double[] location;//地点经纬度
    /**
     * Server response holding separate upload auth and address for the video and the image, plus
     * the ids and image URL that the final submission sends.
     */
    private VodVideoUploadAuth uploadAuth;
    private BaseEvent progressEvent;
    /**
     * Files finished in the current batch; reset by startUpload and used both for the completion
     * check and as the progress offset.
     */
    private int uploadedCount;

    private VODUploadClientImpl uploadClient;

    /**
     * Percentage share of one file in the overall progress; with the two files added by
     * startUpload it is 50.
     */
    private float progressWeight;

    public VideoPublishService() {
        handler = new Handler();
    }

    private void initUploadClient() {
        uploadClient = new VODUploadClientImpl(getApplicationContext());
        // 设置上传分片大小为10M，单位是byte
        uploadClient.setPartSize(10 * 1024 * 1024);
        // uploadCallback is a field initializer, which runs before the constructor body and
        // onCreate, so it is already set when passed here.
        uploadClient.init(uploadCallback);
    }

    private void updateProgress(int value) {
        // One event object is created lazily and reused, so each post carries the same instance
        // with a new value.
        if (progressEvent == null) progressEvent = new BaseEvent(2);
        progressEvent.setValue(value);
        RxBus.getDefault().post(progressEvent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound; start() is the entry
        // point.
        return null;
    }

    /**
     * Packs the publish fields into extras under the keys readIntent reads back; the keys must
     * match on both sides, e.g. title travels as "mTitle".
     */
    public static void start(Context context, String videoPath, String videoThumbPath,
                             String title, String description, boolean isProject, int isOpen, int projectCategory,int videoCategory,
                             long recommendedTeacher, long projectId,double[] location) {
        Intent intent = new Intent(context, VideoPublishService.class);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("videoThumbPath", videoThumbPath);
        intent.putExtra("mTitle", title);
        intent.putExtra("mDescription", description);
        intent.putExtra("isProject", isProject);
        intent.putExtra("is_open",isOpen);
        intent.putExtra("project_category",projectCategory);
        intent.putExtra("videoCategory",videoCategory);
        intent.putExtra("recommended_teacher", recommendedTeacher);
        intent.putExtra("projectId", projectId);
        intent.putExtra("place",location);
        context.startService(intent);
    }

    /**
     * Missing extras fall back to isOpen 1, projectCategory 1, zero for the numeric ids and
     * category, false for isProject, and null for the strings and location.
     */
    private void readIntent(Intent intent){
        videoPath = intent.getStringExtra("videoPath");
        videoThumbPath = intent.getStringExtra("videoThumbPath");
        title = intent.getStringExtra("mTitle");
        description = intent.getStringExtra("mDescription");
        isProject = intent.getBooleanExtra("isProject", false);
        isOpen = intent.getIntExtra("is_open",1);
        projectCategory = intent.getIntExtra("project_category",1);
        videoCategory = intent.getIntExtra("videoCategory",0);
        recommendedTeacher = intent.getLongExtra("recommended_teacher", 0);
        projectId = intent.getLongExtra("projectId", 0);
        location = intent.getDoubleArrayExtra("place");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initUploadClient();

    }

    @Override
    public void onDestroy() {
        // Stops the upload client so no callbacks run against a destroyed service.
        uploadClient.stop();
        super.onDestroy();
    }

    private void finishUpload(boolean success) {
        if (success){
            updateProgress(100);
            // The receiver gets the project category under "userVideoType".
            sendBroadcast(new Intent("Broadcast_Refresh_Teach_Video").putExtra("userVideoType",getProjectCategory()));
        }else {
            updateProgress(-1);
            ToastUtil.showToast("上传视频异常");
        }

        // stopSelf without a start id stops the service even if a later start command is still in
        // progress.
        stopSelf();
    }

    private int getProjectCategory() {
        return projectCategory;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent arrives when the system restarts the service after killing its process;
        // there is nothing to publish, so it stops.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        readIntent(intent);
        requestUploadAuth();
        // The default return value is START_STICKY, which is why the null-intent restart above can
        // happen.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Posts the video path and its file name; on success stores the credentials and starts the
     * upload. Also called when the upload token expires, in which case startUpload restarts both
     * files from a cleared list.
     */
    private void requestUploadAuth() {
        updateProgress(1);
        OkGo.<Result<VodVideoUploadAuth>>post(ApiUrl.apiRoot + "video/getUploadInfo")
                .params("video_path", videoPath)
                .params("video_name", FileIo.getFileName(videoPath))
                .execute(new JsonCallback<Result<VodVideoUploadAuth>>() {
                    @Override
                    public void onSuccess(Response<Result<VodVideoUploadAuth>> response) {
                        VodVideoUploadAuth data = response.body().data;
                        // If the body has no data, the run ends as a failure.
                        if (data != null) {
                            uploadAuth = data;
                            startUpload();
                        } else {
                            finishUpload(false);
                        }
                    }

                    @Override
                    public void onError(Response<Result<VodVideoUploadAuth>> response) {
                        super.onError(response);
                        finishUpload(false);
                    }

                    // Left empty; every outcome is handled in onSuccess or onError.
                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Publishes a plain video; the description is not sent on this path.
     */
    private void submitVideo() {
        PostRequest request = OkGo.<Result<String>>post(ApiUrl.apiRoot + "video/uploadVideo")
                .params("video_id", uploadAuth.video_upload_info.VideoId)
                .params("thumb_id", uploadAuth.image_upload_info.ImageId)
                .params("thumb_url", uploadAuth.image_upload_info.ImageURL)
                .params("title", title)
                .params("status", isOpen)
                .params("recommended_teacher",recommendedTeacher)
                .params("project_id",projectId);
        // projectId 0 is the default when no project was given, and only then is the video
        // category sent.
        if (projectId==0){
            request.params("video_category",videoCategory);
        }
        // Any onSuccess counts as published; the body of the result is not inspected.
        request.execute(new JsonCallback<Result<String>>() {
                    @Override
                    public void onSuccess(Response<Result<String>> response) {
                        finishUpload(true);
                    }

                    @Override
                    public void onError(Response<Result<String>> response) {
                        super.onError(response);
                        finishUpload(false);
                    }
                });
    }

    /**
     * Creates a project from the uploaded video and cover.
     */
    private void addProject() {
        PostRequest request = OkGo.<Result<String>>post(ApiUrl.apiRoot + "video/addProject")
                .params("video_id", uploadAuth.video_upload_info.VideoId)
                .params("thumb_id", uploadAuth.image_upload_info.ImageId)
                .params("img_url", uploadAuth.image_upload_info.ImageURL)
                .params("recommended_teacher", recommendedTeacher)
                .params("video_category", videoCategory)
                .params("project_category", projectCategory)
                .params("project_name", title)
                .params("is_open", isOpen)
                .params("longitude",location[0])
                .params("latitude",location[1]);
        // An empty or null description is left out of the request.
        if (!TextUtils.isEmpty(description)){
            request.params("project_description",description);
        }

        request.execute(new JsonCallback<Result<String>>() {
                    @Override
                    public void onSuccess(Response<Result<String>> response) {
                        finishUpload(true);
                    }

                    @Override
                    public void onError(Response<Result<String>> response) {
                        super.onError(response);
                        finishUpload(false);
                    }
                });
    }

    private void startUpload() {
        uploadedCount = 0;
        // Clearing first stops a repeat run, such as after a token refresh, from adding the same
        // files twice.
        uploadClient.clearFiles();
        uploadClient.addFile(videoThumbPath, null);
        uploadClient.addFile(videoPath, null);
        uploadClient.start();
        // With the cover and the video queued this is 100 / 2 = 50.
        progressWeight = 100f / uploadClient.listFiles().size();
    }

    /**
     * 事件回调
     */
    VODUploadCallback uploadCallback = new VODUploadCallback() {
        @Override
        public void onUploadSucceed(UploadFileInfo info) {
            //文件上传成功
            a_2.a(" ------------------" + info.getFilePath());
            uploadedCount++;
            // Equal to the list size only after both queued files have succeeded.
            if (uploadedCount == uploadClient.listFiles().size()) {
                //全部文件已上传
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //提交发布信息
                        if (isProject){
                            // Posted through the handler so the final request starts on the thread
                            // that created the service.
                            addProject();
                        }else {
                            submitVideo();
                        }

                    }
                });
            }
        }

        @Override
        public void onUploadFailed(UploadFileInfo info, String code, String message) {
            // 文件上传失败
            a_2.a(" ------------------ " + info.getFilePath() + ", " + code + ", " + message);
            // A failure of either file fails the whole publish.
            finishUpload(false);

        }

        @Override
        public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
            // 文件上传进度回调
            int progress = (int) ((float) (int) ((float) uploadedSize / totalSize * 100) / uploadClient.listFiles().size() + progressWeight * uploadedCount);
            // Clamped to 1–99, so 0 is never posted and 100 comes only from finishUpload.
            progress = progress >= 1 ? progress : 1;
            progress = progress > 99 ? 99 : progress;

            a_2.a(" ------------------ " + info.getFilePath() + ", " + uploadedSize + ", " + totalSize + "   " + progress);

            updateProgress(progress);
        }

        @Override
        public void onUploadTokenExpired() {
            // 上传中如果token过期就会回调此方法，在此重新获取并刷新上传凭证
            a_2.a(" ------------- ");
            // New credentials lead through startUpload, which restarts both files and resets the
            // count.
            requestUploadAuth();
        }

        @Override
        public void onUploadRetry(String code, String message) {
            // Only logged; progress and state stay as they are.
            a_2.a(" ------------- ");
        }

        @Override
        public void onUploadRetryResume() {
            // Only logged.
            a_2.a(" ------------- ");
        }

        @Override
        public void onUploadStarted(UploadFileInfo info) {
            // 开始上传时回调
            // 在此为分片上传设置上传凭证和地址
            String filePath = info.getFilePath();
            a_2.a(" ------------- ");
            // The match is case-sensitive: only a path ending in lowercase ".mp4" gets the video
            // credentials, and every other file, such as the cover, gets the image credentials.
            if (filePath.endsWith(".mp4")) {
                uploadClient.setUploadAuthAndAddress(info, uploadAuth.video_upload_info.UploadAuth, uploadAuth.video_upload_info.UploadAddress);
            } else {
                uploadClient.setUploadAuthAndAddress(info, uploadAuth.image_upload_info.UploadAuth, uploadAuth.image_upload_info.UploadAddress);
            }
        }
    };
}
