/*
 * Shows the pneumonia campaign home screen: the signed-in user's parent and student names and
 * avatars, a video cover in a 2:1 box, and the first two users holding an action card with the
 * total count. onCreate lays out the screen, fills the user block through onReset and loads the
 * video once. onResume refetches the attendance status and the card-holder list, so both refresh
 * on every return to this screen. An event of type 102 opens the card dialogs, and back navigation
 * goes to the main explore tab.
 */
package com.bd.xqb.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.adpt.ActivitySpokesmanAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.BaseActivity;
import com.bd.xqb.bean.ActicityProblemResultBean;
import com.bd.xqb.bean.ActivitySpokesmanBean;
import com.bd.xqb.bean.ListResult;
import com.bd.xqb.bean.UserBean;
import com.bd.xqb.bean.VideoBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.event.BaseEvent;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.ui.dialog.ActivityNoCardDialog;
import com.bd.xqb.ui.dialog.ActivityPneumoniaGetCardDialog;
import com.bd.xqb.ui.dialog.ActivityPneumoniaMyCardDialog;
import com.bd.xqb.ui.view.SlideRecyclerView;
import com.bd.xqb.util.DeviceUtils;
import com.bd.xqb.util.ImageLoader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 肺炎活动首页
 */
public class ActivityMainPneumoniaActivity extends BaseActivity {

    @BindView(R.id.ivParent)
    ImageView ivParent;
    @BindView(R.id.ivStudent)
    ImageView ivStudent;
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.rlVideo)
    RelativeLayout rlVideo;
    @BindView(R.id.tvParentName)
    TextView tvParentName;
    @BindView(R.id.tvStudentName)
    TextView tvStudentName;
    @BindView(R.id.tvSpokesmanSize)
    TextView tvSpokesmanSize;
    @BindView(R.id.recyclerView)
    SlideRecyclerView recyclerView;

    /**
     * Created in initRecyclerView and refilled on each loadSpokesmen success.
     */
    private ActivitySpokesmanAdapter adapter;

    /**
     * Stays null until loadVideo succeeds, and toVideoPlay ignores taps while it is null.
     */
    private VideoBean video;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityMainPneumoniaActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView. With a translucent status bar the layout draws under the
        // bar, which is why onReset pushes llBack down by the status bar height.
        setTranslucentStatus();
        setContentView(R.layout.a_activity_pneumonia);
        // Runs after setContentView, since it reads and resizes the layout's views.
        onReset();

        // The video is fetched only here, while the status and list in onResume are refetched on
        // every resume.
        loadVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();

        loadAttendStatus();
        loadSpokesmen();
    }

    private void onReset() {
        initRecyclerView();

        // This guard skips filling the user block once the activity is being destroyed.
        if (!isDestroyed()) {
            UserBean bean = MyApp.getInstance().getUserBean();
            tvParentName.setText("家长:" + bean.par_name);
            tvStudentName.setText("学生:" + bean.nickname);

            ImageLoader.getInstance().displayImage(self, bean.getParAvatar(), R.drawable.icon_activity_parent, ivParent);
            ImageLoader.getInstance().displayImage(self, bean.getAvatar(), R.drawable.icon_activity_student, ivStudent);

            // The back row gets a top margin equal to the status bar height, so it sits just below
            // the translucent status bar.
            int paddingTop = DeviceUtils.getStatusBarHeight(self);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llBack.getLayoutParams();
            params.setMargins(0, paddingTop, 0, 0);

            // Posted so that the width is read after layout has run, when the cover has a real
            // width. The video box is then half as tall as the cover is wide, e.g. a width of 1080
            // gives a height of 540.
            ivCover.post(new Runnable() {
                @Override
                public void run() {
                    int width = ivCover.getWidth();
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) (width * 0.5f));
                    rlVideo.setLayoutParams(params);
                }
            });
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        adapter = new ActivitySpokesmanAdapter();

        recyclerView.setSlideEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(self));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 获取用户参与活动的状态
     */
    private void loadAttendStatus() {
        PostRequest request = OkGo.<Result<ActicityProblemResultBean>>post(ApiUrl.apiRoot + "activity/getUserAttendActivityStatus")
                .params("activity_type", 0);

        request.execute(new JsonCallback<Result<ActicityProblemResultBean>>() {
            @Override
            public void onError(Response<Result<ActicityProblemResultBean>> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<Result<ActicityProblemResultBean>> response) {
                ActicityProblemResultBean data = response.body().data;
                // Kept on the app object, whose problem result the answer screen also reads and
                // writes.
                MyApp.getInstance().problemResult = data;
            }
        });
    }

    /**
     * 加载获得“行动卡”的用户
     */
    private void loadSpokesmen() {
        PostRequest request = OkGo.<Result<ListResult<ActivitySpokesmanBean>>>
                post(ApiUrl.apiRoot + "activity/getActivitySuccessUsersNew")
                .params("current_page", 1);

        request.execute(new JsonCallback<Result<ListResult<ActivitySpokesmanBean>>>(false) {
            @Override
            public void onError(Response<Result<ListResult<ActivitySpokesmanBean>>> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<Result<ListResult<ActivitySpokesmanBean>>> response) {
                List<ActivitySpokesmanBean> tempData = new ArrayList<>();

                ListResult<ActivitySpokesmanBean> result = response.body().data;

                // Copies at most the first two entries: a page of 5 gives 2 rows, a page of 1
                // gives 1, and an empty page gives none.
                for (int i = 0; i < 2; i++) {
                    if (result.data.size() > i) {
                        tempData.add(result.data.get(i));
                    }
                }

                // Clearing before appending replaces the rows instead of stacking a new pair on
                // each resume.
                adapter.getData().clear();
                adapter.appendData(tempData);

                // The count is the server's total, not the two or fewer rows listed.
                tvSpokesmanSize.setText("已有" + result.total + "组获得“行动卡”");
            }
        });
    }

    /**
     * 加载视频
     */
    private void loadVideo() {
        PostRequest request = OkGo.<Result<VideoBean>>post(ApiUrl.apiRoot + "activity/getActivityVideo")
                .params("activity_type", 0);

        request.execute(new JsonCallback<Result<VideoBean>>(false) {
            @Override
            public void onError(Response<Result<VideoBean>> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<Result<VideoBean>> response) {
                // The reply can arrive after the screen has closed, so the result is dropped then
                // and video stays unset.
                if (!isDestroyed()) {
                    video = response.body().data;
                    ImageLoader.getInstance().loadImage(self, video.getThumb(), ivCover);
                }
            }
        });
    }

    @Override
    protected void onBusEvent(BaseEvent event) {
        super.onBusEvent(event);

        // Type 102 is posted by ActivityProblemsActivity once the server has recorded a correct
        // submission. The card view and the get-card dialog are then shown, in that order.
        switch (event.getType()) {
            case 102:
                new ActivityPneumoniaMyCardDialog(self).show();
                new ActivityPneumoniaGetCardDialog(self).show();
                break;
        }
    }

    /**
     * 返回
     */
    @OnClick(R.id.llBack)
    public void goBack() {
        // Goes through the overridden onBackPressed, so the on-screen back button acts like the
        // system back key.
        onBackPressed();
    }

    /**
     * 我的行动卡
     */
    @OnClick(R.id.llMyCard)
    public void llMyCard() {
        // Read at click time from the app-wide problem result, whose no field the answer screen
        // sets after a recorded submission.
        int result = MyApp.getInstance().getProblemResult().no;

        // 0-没有行动卡
        if (result == 0) {
            new ActivityNoCardDialog(self).show();

        } else {
            new ActivityPneumoniaMyCardDialog(self).show();
        }
    }

    /**
     * 规则
     */
    @OnClick(R.id.tvRule)
    public void toRule() {
        ActivityRulePneumoniaActivity.start(self);
    }

    /**
     * 更多页面
     */
    @OnClick(R.id.tvMore)
    public void toMore() {
        ActivitySpokesmanPneumoniaListActivity.start(self);
    }

    /**
     * 视频播放
     */
    @OnClick(R.id.rlVideo)
    public void toVideoPlay() {
        if (video != null) {
            ActivityVideoPlayActivity.start(self, 2, video.id, video.video_url);
        }
    }

    @Override
    public void onBackPressed() {
        // Opens the main screen on its explore tab, then finishes this one.
        MainActivity.startOnExploreTab(self);
        finish();
    }
}
