/*
 * Main activity screen. It switches between a parent view and a student view, shows at most two
 * spokesmen with their total count, and opens the rule, card, spokesman-list and exercise screens.
 * onCreate builds the views once and fetches videos for the group in MyApp.appState. onResume
 * refetches answer status and spokesmen each time the screen comes back to the front. Answer
 * status is shared through MyApp.problemResult, which decides which card dialog toMyCard opens.
 */
package com.bd.xqb.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.bd.xqb.bean.VideoBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.event.BaseEvent;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.ui.dialog.ActivityGetCardDialog;
import com.bd.xqb.ui.dialog.ActivityMyCardDialog;
import com.bd.xqb.ui.dialog.ActivityNoCardDialog;
import com.bd.xqb.ui.layout.ActivityExercisesParentLayout;
import com.bd.xqb.ui.layout.ActivityExercisesStudentLayout;
import com.bd.xqb.ui.view.SlideRecyclerView;
import com.bd.xqb.util.DeviceUtils;
import com.bd.xqb.util.ImageLoader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class ActivityMainActivity extends BaseActivity {

    @BindView(R.id.ivParent)
    ImageView ivParent;
    @BindView(R.id.tvSpokesmanSize)
    TextView tvSpokesmanSize;
    @BindView(R.id.ivCheckParent)
    ImageView ivCheckParent;
    @BindView(R.id.ivCheckStudent)
    ImageView ivCheckStudent;
    /**
     * Only one of the two exercise layouts is visible at a time, as chosen by setMode.
     */
    @BindView(R.id.exercisesParentLayout)
    ActivityExercisesParentLayout exercisesParentLayout;
    @BindView(R.id.exercisesStudentLayout)
    ActivityExercisesStudentLayout exercisesStudentLayout;
    /**
     * Sliding is turned off in initRecyclerView, so it acts as a plain list here.
     */
    @BindView(R.id.recyclerView)
    SlideRecyclerView recyclerView;

    @BindView(R.id.ivStudent)
    ImageView ivStudent;

    @BindView(R.id.llBack)
    LinearLayout llBack;

    public static void start(Context context) {
        Intent starter = new Intent(context, ActivityMainActivity.class);
        context.startActivity(starter);
    }

    @OnClick(R.id.toParent)
    public void toParent() {
        setMode(1);
    }

    @OnClick(R.id.toStudent)
    public void toStudent() {
        setMode(2);
    }

    /**
     * 查看规则
     */
    @OnClick(R.id.toRule)
    public void toRule() {
        ActivityRuleActivity.start(self);
    }

    @OnClick(R.id.toMyCard)
    public void toMyCard() {
        // problemResult is filled by loadAnswerStatus in onResume; no == 0 opens the no-card
        // dialog, any other value opens the card dialog.
        if (MyApp.getInstance().getProblemResult().no == 0) {
            new ActivityNoCardDialog(self).show();
        } else {
            new ActivityMyCardDialog(self).show();
        }
    }

    @OnClick(R.id.toMore)
    public void toMore() {
        ActivitySpokesmanListActivity.start(self);
    }

    @OnClick(R.id.layoutExercisesParent)
    public void toExercisesParent() {
        ActivityExercisesParentActivity.start(self);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        setContentView(R.layout.a_activity_main);
        // onReset builds the adapter before onResume starts loadSpokesmen, whose success handler
        // writes into it.
        onReset();

        // Videos load once per creation, unlike answer status and spokesmen, which reload on every
        // resume.
        loadVideos();
    }

    /**
     * @param type 1 家长视频 2 学生视频
     */
    private void setMode(int type) {
        // 114 dp and 84 dp are turned into pixels for the current density; at density 2.0 that
        // gives 228 and 168 px.
        int big = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 114, getResources().getDisplayMetrics());
        int min = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 84, getResources().getDisplayMetrics());

        // New params replace the images' params on each call, so the selected avatar grows and the
        // other shrinks. A type other than 1 or 2 changes nothing.
        LinearLayout.LayoutParams bigLayoutParams = new LinearLayout.LayoutParams(big, big);
        LinearLayout.LayoutParams minLayoutParams = new LinearLayout.LayoutParams(min, min);
        switch (type) {
            case 1:
                ivParent.setLayoutParams(bigLayoutParams);
                ivStudent.setLayoutParams(minLayoutParams);
                exercisesParentLayout.setVisibility(View.VISIBLE);
                exercisesStudentLayout.setVisibility(View.GONE);
                ivCheckParent.setImageResource(R.drawable.icon_check_act_p);
                ivCheckStudent.setImageResource(R.drawable.icon_check_act_n);
                break;
            case 2:
                ivStudent.setLayoutParams(bigLayoutParams);
                ivParent.setLayoutParams(minLayoutParams);
                exercisesStudentLayout.setVisibility(View.VISIBLE);
                exercisesParentLayout.setVisibility(View.GONE);
                ivCheckParent.setImageResource(R.drawable.icon_check_act_n);
                ivCheckStudent.setImageResource(R.drawable.icon_check_act_p);
                break;
        }
    }

    private void onReset() {
        setMode(1);
        initRecyclerView();

        // Each avatar falls back to its own local drawable.
        ImageLoader.getInstance().displayImage(self, MyApp.getInstance().getUserBean().getParAvatar(), R.drawable.icon_activity_parent, ivParent);
        ImageLoader.getInstance().displayImage(self, MyApp.getInstance().getUserBean().getAvatar(), R.drawable.icon_activity_student, ivStudent);

        int statusBarHeight = DeviceUtils.getStatusBarHeight(self);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llBack.getLayoutParams();
        // Moves the back row below the status bar by exactly its height.
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
    }


    /**
     * Created in initRecyclerView and reused by every loadSpokesmen response.
     */
    private ActivitySpokesmanAdapter adapter;

    private void initRecyclerView() {
        adapter = new ActivitySpokesmanAdapter();
        recyclerView.setSlideEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(self));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAnswerStatus();
        loadSpokesmen();
    }

    /**
     * 已经回答的问题
     */
    private void loadAnswerStatus() {
        OkGo.<Result<ActicityProblemResultBean>>post(ApiUrl.apiRoot + "activity/activityUserAnswerStatus")
                .execute(new JsonCallback<Result<ActicityProblemResultBean>>() {
                    @Override
                    public void onError(Response<Result<ActicityProblemResultBean>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<Result<ActicityProblemResultBean>> response) {
                        ActicityProblemResultBean data = response.body().data;
                        // Stored globally so toMyCard can read it, then passed to both exercise
                        // layouts to show progress.
                        MyApp.getInstance().problemResult = data;
                        exercisesStudentLayout.setCompletion(data);
                        exercisesParentLayout.setCompletion(data);
                    }
                });
    }

    /**
     * 代言人
     */
    private void loadSpokesmen() {
        OkGo.<Result<ListResult<ActivitySpokesmanBean>>>post(ApiUrl.apiRoot + "activity/getActivitySuccessUsers")
                .params("current_page", 1)
                .execute(new JsonCallback<Result<ListResult<ActivitySpokesmanBean>>>(false) {
                    @Override
                    public void onError(Response<Result<ListResult<ActivitySpokesmanBean>>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<Result<ListResult<ActivitySpokesmanBean>>> response) {
                        List<ActivitySpokesmanBean> tempList = new ArrayList<>();
                        ListResult<ActivitySpokesmanBean> data = response.body().data;
                        // Copies at most the first two entries: 5 results give 2, 1 gives 1, 0
                        // gives an empty list.
                        for (int n = 0; n < 2; n++) {
                            if (data.data.size() > n) {
                                tempList.add(data.data.get(n));
                            }
                        }

                        // Clearing first stops repeated onResume calls from stacking duplicate
                        // rows.
                        adapter.getData().clear();
                        adapter.appendData(tempList);

                        //设置成为代言人的数量
                        tvSpokesmanSize.setText("已有" + data.total + "组成为“代言人”");
                    }
                });
    }

    private void loadVideos() {
        OkGo.<Result<List<VideoBean>>>post(ApiUrl.apiRoot + "activity/getStuVideos")
                .params("group", MyApp.getInstance().appState)//1.小学 2.中学
                .execute(new JsonCallback<Result<List<VideoBean>>>(false) {
                    @Override
                    public void onError(Response<Result<List<VideoBean>>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<Result<List<VideoBean>>> response) {
                        // The response can arrive after the activity is gone, so the layout is
                        // only updated while it is alive.
                        if (!isDestroyed())
                            exercisesStudentLayout.setVideoList(response.body().data);
                    }
                });
    }

    @Override
    protected void onBusEvent(BaseEvent event) {
        super.onBusEvent(event);
        // Event 102: the last quiz gave the card (AnswerResultDialog), shown as on the pneumonia page.
        if (event.getType() == 102) {
            // The card dialog is shown first and the get-card dialog second, so the get-card
            // dialog opens over it.
            new ActivityMyCardDialog(self).show();
            new ActivityGetCardDialog(self).show();
        }
    }

    @OnClick(R.id.llBack)
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Returns to MainActivity on its explore tab, and finishing removes this screen from the
        // stack.
        MainActivity.startOnExploreTab(self);
        finish();
    }

}
