/*
 * Runs a quiz. It loads questions either for one video, when a videoId extra is present, or as a
 * page of parent questions, and shows them in a list with a footer submit button that checks the
 * chosen answers. onCreate reads the extras and calls loadData. Each load success passes the list
 * to the base class and then adds the footer through setupRefresh, whose views the other methods
 * need. The footer button toggles between submitting and an analysis mode that shows explanations.
 * In the pneumonia campaign, an all-correct submission from a user with no card is sent to the
 * server, which then leads to event 102 and closes the screen.
 */
package com.bd.xqb.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.bd.xqb.adpt.ActivityProblemsAdapter;
import com.bd.xqb.adpt.BaseAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.RefreshActivity;
import com.bd.xqb.bean.ActicityProblemBean;
import com.bd.xqb.bean.ListResult;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.event.BaseEvent;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.ui.dialog.AnswerResultDialog;
import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

/**
 * 答题页面
 */
public class ActivityProblemsActivity extends RefreshActivity {

    /**
     * Built lazily in getAdapter. Its answer-state callback and its child-click mapping drive the
     * footer hint and the choices.
     */
    private ActivityProblemsAdapter adapter;
    /**
     * These footer views are set in setupRefresh and stay null until the first load succeeds.
     */
    private TextView footTitleView;
    private ImageView iconView;
    private TextView completeView;

    /**
     * Defaults to 0 when the launch intent has none, and is passed on to AnswerResultDialog.
     */
    private int problemType;
    /**
     * A null or empty value selects the parent-question endpoint in loadData.
     */
    private String videoId;

    public static void start(Context context) {
        // Launches without a videoId, so loadData takes the parent-question path. The problem type
        // is fixed at 2.
        context.startActivity(new Intent(context, ActivityProblemsActivity.class)
                .putExtra("problemType", 2));
    }

    /**
     * 通过视频
     */
    public static void startWithVideo(Context context, String videoId, int type) {
        context.startActivity(new Intent(context, ActivityProblemsActivity.class)
                .putExtra("videoId", videoId)
                .putExtra("problemType", type)
        );
    }

    /**
     * 答题解析模式
     */
    private void setAnswerMode(boolean isAnswerMode) {
        // Analysis mode shows the explanations and relabels the button 继续答题. The footer click
        // handler compares against exactly that text to choose between leaving analysis mode and
        // submitting.
        setTopTitle(isAnswerMode ? "答题解析" : "答题页");

        adapter.setShowParsing(isAnswerMode);

        completeView.setText(isAnswerMode ? "继续答题" : "提   交");
        iconView.setVisibility(isAnswerMode ? View.GONE : View.VISIBLE);
        // INVISIBLE keeps the hint's space in the footer. The hint's visibility also gates
        // submission in updateEmptyView.
        footTitleView.setVisibility(isAnswerMode ? View.INVISIBLE : View.VISIBLE);
    }

    private void setupRefresh() {
        // Inflated without a parent, then attached below the list by addFooter.
        View headView = LayoutInflater.from(self).inflate(R.layout.l_activity_problems_foot, null);

        footTitleView = headView.findViewById(R.id.tvFootTitle);
        completeView = headView.findViewById(R.id.tvComplete);
        iconView = headView.findViewById(R.id.ivIcon);

        headView.findViewById(R.id.llComplete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button label doubles as the mode flag: in analysis mode a tap returns to
                // answering, and otherwise it submits.
                String canContinue = "继续答题";
                String text = completeView.getText().toString();
                if (TextUtils.equals(canContinue, text)) {
                    setAnswerMode(false);

                } else {
                    updateEmptyView();
                }

            }
        });

        ButterKnife.bind(headView, this);
        addFooter(headView);
    }

    private void updateEmptyView() {
        // The hint stays visible until the adapter reports that every question is answered, so a
        // submit tap before that does nothing.
        if (footTitleView.getVisibility() == View.VISIBLE) {
            return;
        }

        // In the pneumonia campaign with all answers right, a user who already holds a card (no >
        // 0) only sees the result dialog, while no == 0 sends the status to the server instead. A
        // wrong answer, or any other campaign, shows the dialog.
        boolean result = adapter.isAllCorrect();

        if (MyApp.getInstance().getActivityBean().isPneumonia()) {
            if (result) {
                int no = MyApp.getInstance().getProblemResult().no;
                if (no > 0) {
                    // 已有行动卡
                    new AnswerResultDialog(self, result, problemType).show();

                } else {
                    // 还没有行动卡，更新答题状态
                    updateAnswerStatus();
                }

            } else {
                new AnswerResultDialog(self, result, problemType).show();
            }

        } else {
            new AnswerResultDialog(self, result, problemType).show();
        }
    }

    /**
     * 更新用户答题状态
     */
    private void updateAnswerStatus() {
        // Reports the finished answers for activity type 0 with video_number 1, and the server
        // replies with the new value of no.
        PostRequest request = OkGo.<Result<Integer>>post(ApiUrl.apiRoot + "activity/updateActivityUserAnswerStatus")
                .params("activity_type", 0)
                .params("video_number", 1);

        request.execute(new JsonCallback<Result<Integer>>() {
            @Override
            public void onError(Response<Result<Integer>> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<Result<Integer>> response) {
                // The new value is stored before 102 is posted, so the home screen's My Card tap
                // sees it. finish runs last.
                int no = response.body().data;

                // 保存服务端返回的状态
                MyApp.getInstance().getProblemResult().no = no;
                RxBus.getDefault().post(new BaseEvent(102));
                finish();
            }
        });
    }

    @Override
    protected void onBusEvent(BaseEvent event) {
        super.onBusEvent(event);

        // Type 100 switches the list into analysis mode.
        switch (event.getType()) {
            case 100:
                // 显示答题解析
                setAnswerMode(true);
                break;
        }
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Paging and pull-to-refresh are both off, so the questions are loaded once, from
        // onCreate.
        return false;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected int getBackgroundColor() {
        return Color.parseColor("#e4f2fe");
    }

    @Override
    protected BaseAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ActivityProblemsAdapter(new ActivityProblemsAdapter.OnAnswerCheckListener() {
                @Override
                public void onAnswerStateChanged(boolean finish) {

                    // Hiding the hint when all questions are answered is what lets updateEmptyView
                    // go on with a submit.
                    footTitleView.setVisibility(finish ? View.INVISIBLE : View.VISIBLE);
                }
            });
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Maps the tapped choice row to a zero-based index: llChoiceTwo gives 1,
                    // llChoiceThree 2 and llChoiceFour 3. Any other id, including the first row,
                    // falls back to 0.
                    int index = 0;
                    switch (view.getId()) {
                        case R.id.llChoiceTwo:
                            index = 1;
                            break;

                        case R.id.llChoiceThree:
                            index = 2;
                            break;

                        case R.id.llChoiceFour:
                            index = 3;
                            break;
                    }

                    // Qualified with the outer class because the callback's adapter parameter
                    // shadows the field.
                    ActivityProblemsActivity.this.adapter.selectChoice(position, index);
                }
            });
        }

        return adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopTitle("答题页");
        setTitleBgColor(initUpdateManager());
        setBackIcon(R.drawable.icon_back_a_white);
        // The extras are read before loadData, which branches on videoId.
        videoId = getIntent().getStringExtra("videoId");
        problemType = getIntent().getIntExtra("problemType", 0);
        loadData();
    }

    @Override
    protected void loadData() {
        // 加载题目
        if (!TextUtils.isEmpty(videoId)) {
            loadProblems();

        } else {
            // Requests the page held in the inherited currentPage.
            PostRequest request = OkGo.<Result<ListResult<ActicityProblemBean>>>post(ApiUrl.apiRoot + "activity/getParentProblems")
                    .params("current_page", currentPage);

            request.execute(new JsonCallback<Result<ListResult<ActicityProblemBean>>>(false) {
                @Override
                public void onError(Response<Result<ListResult<ActicityProblemBean>>> response) {
                    super.onError(response);
                    // On failure the footer is never added, so there is no submit button.
                    finishLoading(true);
                }

                @Override
                public void onSuccess(Response<Result<ListResult<ActicityProblemBean>>> response) {
                    ListResult<ActicityProblemBean> result = response.body().data;
                    handleListResult(result);
                    // The footer is attached only after data arrives, so the footer views exist
                    // only from this point on.
                    setupRefresh();
                }
            });
        }
    }

    /**
     * 加载视频对应的题目
     */
    private void loadProblems() {
        boolean isPneumonia = MyApp.getInstance().getActivityBean().isPneumonia();

        // The two endpoints return different reply shapes, so each branch declares its own request
        // type.
        if (isPneumonia) {
            PostRequest request = OkGo.<Result<List<ActicityProblemBean>>>post(ApiUrl.apiRoot
                    + "activity/" + (isPneumonia ? "getActivityProblem" : "getVideoProblems"))
                    .params("video_id", videoId);

            request.execute(new JsonCallback<Result<List<ActicityProblemBean>>>(false) {
                @Override
                public void onError(Response<Result<List<ActicityProblemBean>>> response) {
                    super.onError(response);
                    finishLoading(true);
                }

                @Override
                public void onSuccess(Response<Result<List<ActicityProblemBean>>> response) {
                    // The pneumonia endpoint returns a bare list, so it is wrapped in a fresh
                    // ListResult with only data set.
                    ListResult<ActicityProblemBean> listResult = new ListResult<>();
                    listResult.data = response.body().data;

                    handleListResult(listResult);
                    setupRefresh();
                }
            });

        } else {
            PostRequest request = OkGo.<Result<ListResult<ActicityProblemBean>>>post(ApiUrl.apiRoot
                    + "activity/" + (isPneumonia ? "getActivityProblem" : "getVideoProblems"))
                    .params("video_id", videoId);

            request.execute(new JsonCallback<Result<ListResult<ActicityProblemBean>>>(false) {
                @Override
                public void onError(Response<Result<ListResult<ActicityProblemBean>>> response) {
                    super.onError(response);
                    finishLoading(true);
                }

                @Override
                public void onSuccess(Response<Result<ListResult<ActicityProblemBean>>> response) {
                    ListResult<ActicityProblemBean> listResult = response.body().data;
                    handleListResult(listResult);
                    setupRefresh();
                }
            });
        }
    }


    @Override
    protected int initUpdateManager() {
        // Colour resource that onCreate uses as the title bar background.
        return R.color.app_activity_color;
    }
}
