/*
 * Shows the confirmation screen after a video is submitted, in one of two layouts: the challenge
 * notice or the plain success panel. A five-step countdown runs on the inherited handler and
 * closes the screen when it ends. Sharing stops the countdown, so the screen then stays open until
 * the user leaves. Every exit goes through the overridden finish, which sets RESULT_OK. The caller
 * therefore gets that result on request code 10001.
 */
package com.bd.xqb.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.base.TopBaseActivity;
import com.bd.xqb.ui.pop.SharePop;

public class VideoPublishSuccessActivity extends TopBaseActivity {
    @BindView(R.id.llPublishSuc) LinearLayout llPublishSuc;
    @BindView(R.id.llChallenge) LinearLayout llChallenge;
    @BindView(R.id.tvBack) TextView tvBack;
    @BindView(R.id.tvChallenge) TextView tvChallenge;
    private boolean isChallenge;
    private long projectId;

    public static void start(Activity context, long projectId, boolean isChallenge) {
        // Request code 10001 lets the caller's onActivityResult tell this screen apart from its
        // other results.
        context.startActivityForResult(new Intent(context, VideoPublishSuccessActivity.class)
                .putExtra("projectId", projectId)
                .putExtra("isChallenge", isChallenge), 10001);
    }

    private void onReset() {
        // 视频挑战
        llChallenge.setVisibility(isChallenge ? View.VISIBLE : View.GONE);
        // 普通发布
        llPublishSuc.setVisibility(isChallenge ? View.GONE : View.VISIBLE);
        // Shows the first value at once. The task posted next rewrites the same text immediately,
        // so "(5)" stays up for about one second.
        tvBack.setText("立即返回("+countdown+")");
        handler.post(countdownTask);
        tvChallenge.setText("视频上传成功，为了营造绿色、健康的学生短视频\n平台环境，视频正在审核中…");
    }

    private int countdown = 5;
    /**
     * Trace from countdown 5: it shows 5, 4, 3, 2, 1 and then 0, one second apart. On the 0 run it
     * posts the next run and then removes it before finishing. The decrement after finish leaves
     * countdown at -1, which is never read again.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            tvBack.setText("立即返回("+countdown+")");
            // The next run is posted before the zero check so that removeCallbacks cancels it.
            // Swapping the two steps would leave a run queued after finish.
            handler.postDelayed(countdownTask, 1000);
            if (countdown == 0) {
                handler.removeCallbacks(countdownTask);
                finish();
            }
            countdown--;
        }
    };

    @OnClick(R.id.tvBack) public void tvBack() {
        finish();
    }

    @OnClick(R.id.tvCancel) public void tvCancel() {
        finish();
    }

    @OnClick(R.id.tvShare) public void tvShare() {
        // Stops the auto-close so the share popup is not torn down by the countdown. Nothing
        // restarts the countdown afterwards.
        handler.removeCallbacks(countdownTask);
        new SharePop(self, null, ApiUrl.rankShareUrl(projectId)).show();
    }

    @Override
    public void finish() {
        // Set here so that every exit reports RESULT_OK: the back text, cancel and the countdown.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_video_publish_success);
        setTopTitle("成功提交");
        enableBack();
        // Defaults to 0 when the extra is missing. The share link is then built for id 0.
        projectId = getIntent().getLongExtra("projectId", 0);
        isChallenge = getIntent().getBooleanExtra("isChallenge", false);
        onReset();
    }
}
