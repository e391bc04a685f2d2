package com.bd.xqb.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bd.xqb.R;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.BaseActivity;
import com.bd.xqb.bean.ActicityProblemResultBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.event.BaseEvent;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.util.DeviceUtils;
import com.bd.xqb.util.ViewUtils;
import com.blankj.rxbus.RxBus;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * Result of a quiz. All correct: the quiz counts as passed in the cached answer status (problemType
 * 0 and 1 are the two student videos, 2 the parent quiz), and outside the pneumonia campaign on the
 * server too; the button closes the quiz page.
 * Otherwise the button switches the page to the explanations (RxBus event 100).
 */
public class AnswerResultDialog extends Dialog {
    private BaseActivity activity;
    private boolean result;
    private int problemType;

    public AnswerResultDialog(BaseActivity activity, boolean result, int problemType) {
        super(activity);
        this.activity = activity;
        this.result = result;
        this.problemType = problemType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        int padding = ViewUtils.dpToPx(getContext(), 20);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(getContext());
        message.setText(result ? "恭喜你，全部答对了！" : "很遗憾，有题目答错了");
        message.setTextColor(Color.parseColor("#333333"));
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        content.addView(message);
        TextView button = new TextView(getContext());
        button.setText(result ? "完成" : "查看解析");
        button.setTextColor(ContextCompat.getColor(getContext(), R.color.app_color));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setPadding(padding, padding, padding, 0);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (result) {
                    activity.finish();
                } else {
                    RxBus.getDefault().post(new BaseEvent(100));
                }
            }
        });
        content.addView(button);
        setContentView(content);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = (int) (DeviceUtils.getScreenWidth(getContext()) * 0.8);
        getWindow().setAttributes(layoutParams);
        if (result) {
            markPassed();
        }
    }

    private void markPassed() {
        ActicityProblemResultBean status = MyApp.getInstance().getProblemResult();
        if (problemType == 0) {
            status.stu_video_one = 1;
        } else if (problemType == 1) {
            status.stu_video_two = 1;
        } else if (problemType == 2) {
            status.par_pass = 1;
        }
        // The pneumonia page records its pass itself (ActivityProblemsActivity.updateAnswerStatus).
        if (!MyApp.getInstance().getActivityBean().isPneumonia()) {
            savePass();
        }
    }

    /**
     * Records the pass of the "抵制校园欺凌" quiz (activity_type 1; video_number 1 and 2 the student videos, 3 the
     * parent quiz). A first card number is kept and announced with RxBus event 102, as on the pneumonia page.
     */
    private void savePass() {
        OkGo.<Result<Integer>>post(ApiUrl.apiRoot + "activity/updateActivityUserAnswerStatus")
                .params("activity_type", 1)
                .params("video_number", problemType + 1)
                .execute(new JsonCallback<Result<Integer>>() {
                    @Override
                    public void onSuccess(Response<Result<Integer>> response) {
                        ActicityProblemResultBean status = MyApp.getInstance().getProblemResult();
                        int no = response.body().data;
                        if (no > 0 && status.no == 0) {
                            status.no = no;
                            RxBus.getDefault().post(new BaseEvent(102));
                        }
                    }
                });
    }
}
