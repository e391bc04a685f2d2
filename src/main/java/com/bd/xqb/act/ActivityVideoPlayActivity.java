/*
 * Plays a video by loading its URL into a WebView, with a back control and a next control that
 * opens ActivityProblemsActivity for the same video. start packs the type, URL and id into extras,
 * and onCreate reads them back before loading. The pause, resume and destroy overrides keep the
 * WebView and its timers in step with the activity lifecycle. A bus event of type 102 closes the
 * screen.
 */
package com.bd.xqb.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.base.BaseActivity;
import com.bd.xqb.event.BaseEvent;
import com.bd.xqb.util.DeviceUtils;
import com.bd.xqb.util.FastClickChecker;

public class ActivityVideoPlayActivity extends BaseActivity {
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.webview)
    WebView mWebView;

    private String videoId;
    private String videoUrl;
    /**
     * Defaults to 0 when the "problemType" extra is missing.
     */
    private int problemType;
    private boolean resumed = false;

    public static void start(Context context, int problemType, long id, String url) {
        // The long id is stored as a String extra, which is the type onCreate reads back and
        // startWithVideo receives.
        context.startActivity(new Intent(context, ActivityVideoPlayActivity.class)
                .putExtra("problemType", problemType)
                .putExtra("videoUrl", url)
                .putExtra("videoId", String.valueOf(id)));
    }

    private void loadVideo() {
        // Lets media in the page start without a user tap, so the video can play as soon as the
        // URL loads.
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        mWebView.loadUrl(videoUrl);
    }

    private void markResumed() {
        if (!resumed) {
            resumed = true;
        }

    }

    private void markPaused() {
        if (resumed) {
            resumed = false;
        }
    }

    @Override
    protected void onBusEvent(BaseEvent event) {
        super.onBusEvent(event);
        // Any event type other than 102 is left to the base handler only.
        if (event.getType() == 102) {
            finish();
        }
    }

    @OnClick(R.id.ivBack)
    public void ivBack() {
        finish();
    }

    @OnClick(R.id.tv_next)
    public void toNext() {
        // Opens the problems screen only when FastClickChecker does not report the tap as a fast
        // repeat, so rapid taps do not stack duplicate screens.
        if (!FastClickChecker.isFastClick()) {
            ActivityProblemsActivity.startWithVideo(self, videoId, problemType);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        setContentView(R.layout.a_activity_video_play);
        problemType = getIntent().getIntExtra("problemType", 0);
        videoId = getIntent().getStringExtra("videoId");
        videoUrl = getIntent().getStringExtra("videoUrl");

        int status = DeviceUtils.getStatusBarHeight(self);
        // The translucent status bar lets content draw under it, so the back bar gets a top margin
        // equal to the status bar height. The params are changed in place before the first layout
        // pass.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llBack.getLayoutParams();
        layoutParams.setMargins(0, status, 0, 0);


        loadVideo();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // pauseTimers and resumeTimers act on every WebView in the process, so timers paused in
        // onPause are resumed before destroy to keep other WebViews running.
        mWebView.resumeTimers();
        mWebView.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        markPaused();
        // pauseTimers stops timers process-wide, while onPause pauses only this WebView; onResume
        // reverses both.
        mWebView.pauseTimers();
        mWebView.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        markResumed();
        mWebView.resumeTimers();
        mWebView.onResume();

    }



}
