/*
 * Shows a web page in a WebView under the app's top bar. Static starters put the URL, an optional
 * title, a project id and a share mode into the Intent. onCreate reads these, installs the JS
 * bridge and the clients, calls onReset and then loads the page. With the page client installed,
 * links to other hosts are handed to outside apps while same-host links stay in the view. A
 * broadcast receiver, registered in onCreate and unregistered in onDestroy, reloads the initial
 * URL when a push message names the shown project.
 */
package com.bd.xqb.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.pagehook.core.PageHook;
import com.bd.xqb.R;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.TopBaseActivity;
import com.bd.xqb.bean.PushMsgBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.mgr.PopHonorHelper;
import com.bd.xqb.ui.pop.SharePop;
import com.bd.xqb.util.DeviceUtils;
import com.bd.xqb.util.FastClickChecker;
import com.bd.xqb.util.ToastUtil;
import com.bd.xqb.util.ViewUtils;
import com.bd.xqb.video.js.JsBridge;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class WebActivity extends TopBaseActivity {

    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.webview)
    WebView webView;

    /**
     * Created in onCreate and exposed to page scripts as the android object; onActivityResult
     * passes a picked user back through it.
     */
    private JsBridge jsBridge;
    /**
     * The initial URL: loaded by loadPage, used as the reference host in isSameHost and as the
     * link in the share popup, and never updated as the user navigates.
     */
    private String loadUrl;
    /**
     * When set, this fixed title wins and page titles from onReceivedTitle are ignored.
     */
    private String webTitle;
    /**
     * Zero means no project; checkCollectState and handlePushMessage then do nothing.
     */
    private long projectId;
    private int shareMode;
    private boolean goApp;

    private WebViewClient pageClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Both branches return true, so the WebView never navigates on its own. A link to
            // another host goes to an outside app via ACTION_VIEW while the view stays put; a
            // same-host link is loaded explicitly and reported to PageHook. With loadUrl on host
            // h, a link to h stays inside and a link to host m leaves.
            if (!isSameHost(url)) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (RuntimeException e) {
                    // no app can open this link, or it can't be handed on
                }
                return true;
            }
            webView.loadUrl(url);
            PageHook.onOverrideUrl(url);
            return true;
        }
    };
    private boolean isSameHost(String url) {
        // A null URL or one without a host, such as a mailto link, gives a null host and so counts
        // as foreign; hosts must match exactly, so a subdomain of the base host is foreign too.
        String host = url == null ? null : Uri.parse(url).getHost();
        String baseHost = loadUrl == null ? null : Uri.parse(loadUrl).getHost();
        return host != null && TextUtils.equals(host, baseHost);
    }

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int progress) {
            progressBar.setProgress(progress);
            // This runs on every progress update, so with goApp set the activity finishes at the
            // first report instead of staying on the page.
            if (goApp) {
                finish();
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            if (!TextUtils.isEmpty(title)) {
                if (webTitle == null) {
                    setTopTitle(title);
                }
            }
        }
    };

    /**
     * Each starter returns without starting anything when DeviceUtils reports a network error or
     * FastClickChecker reports a fast click; the first three differ only in the fixed ApiUrl page
     * they open.
     */
    public static void startWebPage(Context context, String title) {
        if (DeviceUtils.checkNetworkError() || FastClickChecker.isFastClick()) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("loadUrl", ApiUrl.userAgreementUrl);
        intent.putExtra("webTitle", title);
        context.startActivity(intent);
    }

    public static void startHelpPage(Context context, String title) {
        if (DeviceUtils.checkNetworkError() || FastClickChecker.isFastClick()) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("loadUrl", ApiUrl.privacyPolicyUrl);
        intent.putExtra("webTitle", title);
        context.startActivity(intent);
    }

    public static void startWithTitle(Context context, String title) {
        if (DeviceUtils.checkNetworkError() || FastClickChecker.isFastClick()) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("loadUrl", ApiUrl.rulesUrl);
        intent.putExtra("webTitle", title);
        context.startActivity(intent);
    }

    /**
     * The result comes back to the caller under request code 114; no title or share mode is
     * passed, so a non-empty page title fills the top bar and no top-bar action is added.
     */
    public static void startForResult(Activity activity, String pageUrl) {
        if (DeviceUtils.checkNetworkError() || FastClickChecker.isFastClick()) {
            return;
        }
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("loadUrl", pageUrl);
        activity.startActivityForResult(intent, 114);
    }

    /**
     * Share modes 101 and 103 (startProjectPage) both add a text share button and start the
     * PopHonorHelper load; 102 (startProjectIntro) checks the collected state instead.
     */
    public static void startProject(Context context, long id) {
        if (DeviceUtils.checkNetworkError() || FastClickChecker.isFastClick()) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("loadUrl", ApiUrl.rankShareUrl(id));
        intent.putExtra("projectId", id);
        intent.putExtra("shareMode", 101);
        context.startActivity(intent);
    }

    public static void startProjectIntro(Context context, long id) {
        if (DeviceUtils.checkNetworkError() || FastClickChecker.isFastClick()) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("loadUrl", ApiUrl.sportsShareUrl(id));
        intent.putExtra("projectId", id);
        intent.putExtra("shareMode", 102);
        context.startActivity(intent);
    }

    public static void startProjectPage(Context context, long id, int index) {
        if (DeviceUtils.checkNetworkError() || FastClickChecker.isFastClick()) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        // The id is appended right after the base URL, followed by user_id and current_page; for
        // id 7, user 3 and index 2 the tail reads 7&user_id=3&current_page=2. The user id is read
        // from MyApp at call time.
        intent.putExtra("loadUrl", ApiUrl.shareCourseRankUrl + id + "&user_id=" + MyApp.getInstance().getUserBean().id + "&current_page=" + index);
        intent.putExtra("projectId", id);
        intent.putExtra("shareMode", 103);
        context.startActivity(intent);
    }


    /**
     * No projectId extra is set, so projectId stays 0: mode 100 only adds the share icon, and push
     * messages never reload this page.
     */
    public static void startProjectShare(Context context, long projectId) {
        if (DeviceUtils.checkNetworkError() || FastClickChecker.isFastClick()) {
            return;
        }
        Intent it = new Intent(context, WebActivity.class);
        it.putExtra("shareMode", 100);
        it.putExtra("loadUrl", ApiUrl.eventShareUrl(projectId));
        context.startActivity(it);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 112 is handled; a missing userId extra yields 0 and is still forwarded
        // to the bridge.
        if (RESULT_OK == resultCode && requestCode == 112) {
            long userId = data.getLongExtra("userId", 0);
            String userNick = data.getStringExtra("userNick");
            if (jsBridge != null) {
                jsBridge.onUserSelected(userId, userNick);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first and leaves the activity only when there
        // is no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @SuppressLint("JavascriptInterface")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(pushReceiver, new IntentFilter("Broadcast_Message_PushInfo_Examine"));
        setContentView(R.layout.a_web);
        enableBack();
        loadUrl = getIntent().getStringExtra("loadUrl");
        webTitle = getIntent().getStringExtra("webTitle");
        shareMode = getIntent().getIntExtra("shareMode", 0);
        projectId = getIntent().getLongExtra("projectId", 0);
        goApp = getIntent().getBooleanExtra("goApp", false);

        jsBridge = new JsBridge(this);
        webView.setWebChromeClient(chromeClient);
        webView.addJavascriptInterface(jsBridge, "android");
        if (!goApp) {
            webView.setWebViewClient(pageClient);
        }
        if (webTitle != null) {
            setTopTitle(webTitle);
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        onReset();
        loadPage();
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        webView = null;
        unregisterReceiver(pushReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    // Sets up the top bar action that belongs to the current share mode.
    private void onReset() {
        // For example, startProjectIntro passes 102, so only the collected-state request runs; an
        // unknown or absent mode reaches default and leaves the top bar unchanged.
        switch (shareMode) {
            default:
                break;
            case 100:
                setRightButton(R.drawable.icon_share_top_white, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSharePop();
                    }
                });
                break;
            case 103:
            case 101:
                setRightTextButton("邀请TA", R.drawable.icon_share_top_white, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSharePop();
                    }
                });
                new PopHonorHelper(self, projectId).load();
                break;
            case 102:
                checkCollectState();
                break;
        }
    }

    private void showSharePop() {
        // Shares the current top-bar title together with loadUrl, which is the first page, not the
        // one the user may have navigated to.
        SharePop pop = new SharePop(self, getTitleText(), loadUrl);
        pop.show();
    }

    private void loadPage() {
        webView.loadUrl(loadUrl);
        PageHook.onLoadUrl(loadUrl);
    }

    /**
     * Posts project_id to ask whether the project is collected. A returned state of 1 or 2 hides
     * the right text button; any other state shows it labelled by ViewUtils.favoriteLabel, and a
     * tap calls collectProject. For example, state 0 shows the button and state 2 hides it.
     */
    private void checkCollectState() {
        if (projectId == 0) return;
        String url = ApiUrl.apiRoot + "video/isCollectedProject";
        OkGo.<Result<Integer>>post(url)
                .params("project_id", projectId)
                .execute(new JsonCallback<Result<Integer>>() {
                    @Override
                    public void onSuccess(Response<Result<Integer>> response) {
                        int state = response.body().data;
                        setRightTextValue(ViewUtils.favoriteLabel(state));
                        boolean flag = !(state == 1 || state == 2);
                        setRightTextVisible(flag);
                        setRightTextListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                collectProject();
                            }
                        });
                    }

                    @Override
                    public void onError(Response<Result<Integer>> response) {
                        super.onError(response);
                    }
                });
    }

    private void collectProject() {
        String url = ApiUrl.apiRoot + "video/collectProject";
        OkGo.<Result<String>>post(url)
                .params("project_id", projectId)
                .execute(new JsonCallback<Result<String>>() {
                    @Override
                    public void onSuccess(Response<Result<String>> response) {
                        // The reply body is not read: any success shows a toast, sets a fixed
                        // label and hides the button, so the project cannot be collected twice
                        // from this page.
                        ToastUtil.showToast("你已经成功收藏该项目");
                        setRightTextValue("已收藏");
                        setRightTextVisible(false);
                    }

                    @Override
                    public void onError(Response<Result<String>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Reloads only when both ids are non-zero and equal: with project 5 shown, a push for 5
     * reloads, while a push for 0 or 6 is ignored.
     */
    private void handlePushMessage(PushMsgBean pushMsgBean) {
        if (projectId == 0)
            return;
        if (pushMsgBean.project_id == 0)
            return;
        if (pushMsgBean.project_id == projectId) {
            loadPage();
        }
    }

    BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The single case matches the one action registered in onCreate; the message is read
            // from the pushMsgBean serializable extra.
            switch (action) {
                case "Broadcast_Message_PushInfo_Examine":
                    PushMsgBean msgBean = (PushMsgBean) intent.getSerializableExtra("pushMsgBean");
                    handlePushMessage(msgBean);
                    break;
            }
        }
    };
}
