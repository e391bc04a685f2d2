/*
 * Collects a title and settings for a chosen video and hands everything to VideoPublishService.
 * onCreate reads the video path and project id, builds a thumbnail file, hides the options that do
 * not apply, fetches the project's visibility options and teacher, and subscribes to RxBus
 * progress events. Picker screens return through onActivityResult, and their values are kept in
 * fields that release later sends. Release checks the title, the category and the network, then
 * sets publishing and shows a progress dialog. Events of type 2 advance that dialog: 100 opens the
 * success screen and -1 just closes it. The video and thumbnail files are deleted in onDestroy.
 */
package com.bd.xqb.act;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.common.utils.FileUtils;
import com.bd.xqb.R;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.TopBaseActivity;
import com.bd.xqb.bean.ProjectUserInfo;
import com.bd.xqb.bean.UserBean;
import com.bd.xqb.bean.VideoBeanSd;
import com.bd.xqb.bean.VisibleStatusInfo;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.event.BaseEvent;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.service.VideoPublishService;
import com.bd.xqb.ui.layout.KeyValueLayout;
import com.bd.xqb.util.CacheUtils;
import com.bd.xqb.util.FastClickChecker;
import com.bd.xqb.util.FileIo;
import com.bd.xqb.util.NetworkUtils;
import com.bd.xqb.util.ToastUtil;
import com.blankj.rxbus.RxBus;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;

public class VideoPublishActivity extends TopBaseActivity {

    /**
     * FastClickChecker drops repeated rapid taps. The request code 10000 is the one
     * VideoListActivity forwards on RESULT_OK.
     */
    public static void launch(Activity activity, VideoBeanSd videoBeanSd, long projectId) {
        if (!FastClickChecker.isFastClick())
            activity.startActivityForResult(new Intent(activity, VideoPublishActivity.class)
                    .putExtra("videoLBeanPath", videoBeanSd.getVideoPath())
                    .putExtra("projectId", projectId), 10000);
    }

    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etIntroduction)
    EditText etIntroduction;

    @BindView(R.id.vriVisible)
    KeyValueLayout vriVisible;
    @BindView(R.id.vriTeacher)
    KeyValueLayout vriTeacher;
    @BindView(R.id.vriProjectType)
    KeyValueLayout vriProjectType;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;
    @BindView(R.id.vriVideoType)
    KeyValueLayout vriVideoType;
    @BindView(R.id.vriLocation)
    KeyValueLayout vriLocation;
    @BindView(R.id.llIntroduction)
    LinearLayout llIntroduction;
    @BindView(R.id.tvCancel)
    TextView tvCancel;

    /**
     * title and introduction are captured from the inputs on each release. videoPath comes from
     * the launch extra.
     */
    private String title, introduction, videoPath;
    private long projectId, teacherId;
    private String thumbPath;
    /**
     * Set true on release and false when progress reaches 100 or -1. While it is true, a second
     * release only shows a toast.
     */
    private boolean publishing = false;
    /**
     * A value of 0 means no category has been chosen, and release rejects 0 when a challenge is
     * being created.
     */
    private int category;
    /**
     * Defaults to 1 and is replaced by the type picker's result under code 101.
     */
    private int projectType = 1;

    /**
     * Defaults to 1 and is replaced first by the server's first option, then by the picker under
     * code 100.
     */
    private int visibleStatus = 1;

    private ProgressDialog progressDialog2;

    /**
     * A new dialog is created for each release. It cannot be cancelled and runs a 0 to 100
     * horizontal bar.
     */
    private void showProgressDialog() {
        progressDialog2 = new ProgressDialog(self);
        progressDialog2.setMax(100);
        progressDialog2.setMessage("正在发布视频,请稍后...");
        progressDialog2.setCancelable(false);
        progressDialog2.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog2.setIndeterminate(false);
        progressDialog2.show();
    }

    private void subscribeProgress() {
        // The subscription is keyed to this activity and removed in onDestroy.
        RxBus.getDefault().subscribe(this, new RxBus.Callback() {
            @Override
            public void onEvent(Object tag) {
                // Every event on the bus is cast to BaseEvent.
                onProgressEvent((BaseEvent) tag);
            }

            public void onProgressEvent(BaseEvent event) {
                switch (event.getType()) {
                    // Only type 2 is handled, and its value is the progress. Values between -1 and
                    // 100 only move the bar. 100 means success and -1 means failure, and both end
                    // publishing.
                    case 2:
                        int progress = (int) event.getValue();
                        // Events that arrive before any dialog exists are ignored.
                        if (progressDialog2 != null) {
                            progressDialog2.setProgress(progress);
                            if (progress == 100 || progress == -1) {
                                publishing = false;
                                progressDialog2.dismiss();
                                if (progress == 100) {
                                    // The success screen gets the project id and whether this
                                    // video joined an existing project.
                                    VideoPublishSuccessActivity.start(self, projectId, hasProject());
                                }
                            }

                        }
                        break;
                }
            }
        });
    }


    private ArrayList<VisibleStatusInfo> visibleStatuses;

    /**
     * Fetches the project's visibility options and its user, which fill the default visibility and
     * the teacher.
     */
    private void loadProjectUserInfo() {
        PostRequest request = OkGo.<Result<ProjectUserInfo>>post(ApiUrl.apiRoot + "video/getProjectUserInfoByProjectID");
        request.params("project_id", projectId);
        request.execute(new JsonCallback<Result<ProjectUserInfo>>() {
            @Override
            public void onError(Response<Result<ProjectUserInfo>> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<Result<ProjectUserInfo>> response) {
                ProjectUserInfo data = response.body().data;
                if (data != null) {
                    visibleStatuses = data.status;
                    // The first option becomes the current visibility. An empty list leaves the
                    // default of 1 and the label set in initViews.
                    if (visibleStatuses.size() > 0) {
                        VisibleStatusInfo info = visibleStatuses.get(0);
                        setVisibleStatus(info.key, info.value);
                    }
                    // The server's user is only applied as the teacher when joining an existing
                    // project.
                    if (hasProject()) {
                        UserBean userBean = data.userInfo;
                        teacherId = userBean.id;
                        setTeacherAvatar(userBean.getAvatar());
                    }
                }
            }
        });
    }

    private void setVisibleStatus(int status, String visibleName) {
        visibleStatus = status;
        vriVisible.setValue(visibleName);
    }

    @OnClick(R.id.vriVisible)
    public void vriVisible() {
        // The visibility picker only opens after the options have loaded.
        if (visibleStatuses != null)
            VideoVisibleActivity.start(self, visibleStatuses);
    }

    @OnClick(R.id.vriTeacher)
    public void teacher() {
        FollowTeacherListActivity.start(self);
    }

    @OnClick(R.id.vriProjectType)
    public void vriProjectType() {
        ProjectTypeActivity.start(self);
    }

    @OnClick(R.id.vriVideoType)
    public void vriVideoType() {
        VideoTypeActivity.start(self);
    }

    @OnClick(R.id.vriLocation)
    public void location() {
        // Passes only location[0], the longitude.
        PlaceListActivity.startForLocation(self, location[0]);
    }

    /**
     * Holds longitude first, then latitude, read from the app's location when the activity is
     * constructed. Code 1031 replaces the whole array.
     */
    private double[] location = new double[]{
            MyApp.getInstance().location.getLongitude(),
            MyApp.getInstance().location.getLatitude(),
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1031:
                    // 1031 is the place picker, which returns the new coordinate array and its
                    // address label.
                    location = data.getDoubleArrayExtra("place");
                    String address = data.getStringExtra("address");
                    vriLocation.setValue(address);
                    break;
                // 10001 means a later screen finished with OK, so this screen returns OK and
                // closes as well.
                case 10001:
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 100:
                    // The visibility picker returns the status int (default 1) and its display
                    // name under "statusKey".
                    setVisibleStatus(data.getIntExtra("status", 1), data.getStringExtra("statusKey"));
                    break;
                case 101:
                    projectType = data.getIntExtra("type", 1);
                    setProjectType(data.getStringExtra("projectName"));
                    break;
                case 102:
                    category = data.getIntExtra("category", 0);
                    setVideoType(data.getStringExtra("category_name"));
                    break;
                case 103:
                    // A missing id gives 0. A null avatar falls back to the no-recommendation
                    // text.
                    teacherId = data.getLongExtra("id", 0);
                    String avatar = data.getStringExtra("avatar");
                    setTeacherAvatar(avatar);
                    break;
            }
        }
    }

    /**
     * A null avatar shows the no-recommendation text. Otherwise the avatar image is shown.
     */
    private void setTeacherAvatar(String avatar) {
        if (avatar == null)
            vriTeacher.setValue("不推荐");
        else
            vriTeacher.setImage(avatar);
    }

    private void setVideoType(String name) {
        vriVideoType.setValue(name);
    }

    private void setProjectType(String name) {
        vriProjectType.setValue(name);
    }

    /**
     * Returns RESULT_CANCELED, so the video list does not close when the user backs out.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_video_publish);
        videoPath = getIntent().getStringExtra("videoLBeanPath");
        projectId = getIntent().getLongExtra("projectId", 0);
        setTopTitle("发布");
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoPublishActivity.this.onBackPressed();
            }
        });
        initViews();
        loadProjectUserInfo();
        subscribeProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes both the copied video and the thumbnail whenever the screen is destroyed,
        // whether or not publishing succeeded.
        onReset();
        RxBus.getDefault().unregister(this);
    }

    private void onReset() {
        FileUtils.deleteFile(videoPath);
        FileUtils.deleteFile(thumbPath);
    }

    private void initViews() {
        etTitle.setHint("写标题，选择适当的表达方式，可以让更多人的关注到你");
        etIntroduction.setHint("请输入挑战简介");

        // The thumbnail is shown and also saved under a name built from the current millisecond
        // time, so each run writes a new file. Its path is passed to the service.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
        ivVideo.setImageBitmap(bitmap);
        thumbPath = CacheUtils.getThumbPath() + System.currentTimeMillis() + ".jpg";
        FileIo.saveBitmap(bitmap, thumbPath);

        // Default labels. The project type label matches the default projectType of 1.
        vriVisible.setView(R.drawable.icon_video_visible, "谁可见？", "公开");
        vriTeacher.setView(R.drawable.icon_video_teacher, "推荐老师", "不推荐");
        vriVideoType.setView(R.drawable.icon_video_type, "视频所属类别", "请选择");
        vriProjectType.setView(R.drawable.icon_video_type_release, "选择发布类型", "才艺交流类");
        vriLocation.setView(R.drawable.icon_video_location, "所在位置", MyApp.getInstance().location.getStreet());
        setProjectType("才艺交流类");

        // A student creating a challenge, or anyone joining a project, gets no project type,
        // location or introduction fields, and the cancel text is grayed. The video type is hidden
        // only when joining a project.
        if (isStudentCreating() || hasProject()) {
            tvCancel.setTextColor(android.support.v4.content.ContextCompat.getColor(self, R.color.color_sel_8e8e93));
            vriProjectType.setVisibility(View.GONE);
            vriLocation.setVisibility(View.GONE);
            llIntroduction.setVisibility(View.GONE);
            if (hasProject())
                vriVideoType.setVisibility(View.GONE);
        }

    }

    // 是否是老师在创建挑战
    private boolean isTeacherCreating() {
        // For projectId 0 exactly one of the teacher or student checks is true. A positive id
        // counts as joining a project, and a negative id matches none of the three.
        return MyApp.getInstance().getUserBean().isTeacher() && projectId == 0;
    }

    // 是否是加入已有项目
    private boolean hasProject() {
        return projectId > 0;
    }

    // 是否是学生在创建
    private boolean isStudentCreating() {
        return !MyApp.getInstance().getUserBean().isTeacher() && projectId == 0;
    }

    @OnClick(R.id.tvCancel)
    public void cancel() {
        // Finishes without calling setResult, so the caller receives RESULT_CANCELED, the Activity
        // default.
        finish();
    }

    @OnClick(R.id.tvRelease)
    public void release() {
        // While an upload is running, a tap only shows a toast.
        if (publishing) ToastUtil.showToast("正在发布中...");
        else {
            title = etTitle.getText().toString().trim();
            introduction = etIntroduction.getText().toString().trim();

            // The title is trimmed first, so a title of only spaces is rejected.
            if (TextUtils.isEmpty(title)) {
                ToastUtil.showToast("请输入标题");
                return;
            }
            // 创建挑战时必须选择分类；加入已有项目时可以不选择
            if ((isStudentCreating() || isTeacherCreating())
                    && category == 0) {
                ToastUtil.showToast("请选择所属类型");
                return;
            }

            // The network check runs before publishing is set, so a failed check leaves the flag
            // false and allows a retry.
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtil.showToast(R.string.net_error);
                return;
            }
            publishing = true;
            showProgressDialog();
            // Sends all the form state to the service. Its progress comes back through the RxBus
            // subscription as type 2 events.
            VideoPublishService.start(self, videoPath, thumbPath, title, introduction
                    , isTeacherCreating()
                    , visibleStatus
                    , projectType
                    , category
                    , teacherId
                    , projectId
                    , location);
        }
    }
}
