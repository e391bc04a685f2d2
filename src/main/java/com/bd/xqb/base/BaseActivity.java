/*
 * Base screen that subclasses inherit to get window styling, a back-press policy, keyboard helpers
 * and app-wide change notifications. onCreate adds the activity to ActivityStack, colors the bars,
 * optionally sets up Weibo sharing, and subscribes a broadcast receiver and an RxBus listener.
 * onDestroy undoes the stack entry, the receiver and the subscription. Incoming broadcasts are
 * unpacked and passed to empty protected hooks such as onFollowChanged, so subclasses override
 * only what they need. Boolean and color hooks let subclasses switch features on, and onCreate
 * reads them.
 */
package com.bd.xqb.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.bd.xqb.broadcast.BroadcastFilters;
import com.bd.xqb.callback.SoftKeyboardHelper;
import com.bd.xqb.event.BaseEvent;
import com.bd.xqb.mgr.ActivityStack;
import com.bd.xqb.util.OrientationUtil;
import com.bd.xqb.util.ToastUtil;
import com.blankj.rxbus.RxBus;
import com.logging.core.LogPrinter;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

public class BaseActivity extends VersionUpdateActivity {
    /**
     * Flags argument for the three-argument registerReceiver, used only on API 33 and later; the
     * name states that the receiver is not exported to other apps.
     */
    private static final int FLAG_RECEIVER_NOT_EXPORTED = 0x4;

    /**
     * Set to this in onCreate before onReset, which uses it as the Context for color lookups;
     * hideKeyboardFromFocus also reads it, so it is null until onCreate runs.
     */
    public BaseActivity self;

    /**
     * Non-null only when supportsWeiboShare() returns true, and onActivityResult forwards results
     * only in that case.
     */
    public WbShareHandler shareHandler;

    /**
     * False between onResume and onPause, so callers can tell whether the screen is in the
     * foreground.
     */
    public boolean isPaused;

    public long savedId;

    protected boolean allowsDisplayCutout() {
        return false;
    }

    /**
     * Color resource for the status bar; returning 0 skips both status and navigation bar coloring
     * in onReset.
     */
    protected int initUpdateManager() {
        return R.color.app_color;
    }

    protected int navigationBarColor() {
        return R.color.app_color;
    }

    /**
     * Read on each window focus gain to add the light status bar flag, unless allowsDisplayCutout
     * replaces the flags.
     */
    protected boolean isLightStatusBar() {
        return false;
    }

    /**
     * Called once from onCreate after self is set. Bar colors need API 21, and the short-edges
     * cutout mode, which lets content extend into the cutout area, needs API 28.
     */
    private void onReset() {
        if (initUpdateManager() != 0) {
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setStatusBarColor(ContextCompat.getColor(self, initUpdateManager()));
                getWindow().setNavigationBarColor(ContextCompat.getColor(self, navigationBarColor()));
            }
        }

        if (allowsDisplayCutout()) {
            if (Build.VERSION.SDK_INT >= 28) {
                WindowManager.LayoutParams lp = this.getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

            }
        }
    }

    protected void clearAppState() {
        SoftKeyboardHelper.attach(self, null);
    }

    /**
     * True if back must be pressed twice to exit.
     * default is false
     */
    protected boolean isDoublePressExit() {
        return false;
    }

    // ============================================== 返回键退出事件
    private long lastBackPressTime;
    /**
     * 双击back 退出 event
     */
    @Override public void onBackPressed() {

        if (isDoublePressExit()) {
            // Example: presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms only
            // show the toast again and restart the 2000 ms window; exiting asks ActivityStack to
            // finish all its activities.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                lastBackPressTime = System.currentTimeMillis();
                ToastUtil.showToast("再按一次退出");
            } else {
                ActivityStack.getInstance().finishAll();
            }
        } else {
            super.onBackPressed();
        }
    }


    /**
     * 设置界面到内容
     *
     * @param layoutId 界面id
     */
    public void setContentLayout(int layoutId) {
        // Calls the superclass directly and so bypasses this class's setContentView override: no
        // ButterKnife binding and no tap-to-hide-keyboard listener.
        super.setContentView(layoutId);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Weibo reports share outcomes through the result intent; the callback shows a toast for
        // success, cancel or failure.
        if (shareHandler != null) {
            shareHandler.doResultIntent(data, new WbShareCallback() {
                @Override public void onWbShareSuccess() {
                    ToastUtil.showToast("分享成功");
                }

                @Override public void onWbShareCancel() {
                    ToastUtil.showToast("分享取消");
                }

                @Override public void onWbShareFail() {
                    ToastUtil.showToast("分享失败");
                }
            });
        }
    }

    protected boolean swipeBackEnabled() {
        return false;
    }

    protected boolean supportsWeiboShare() {
        return false;
    }

    @Override public void setRequestedOrientation(int requestedOrientation) {
        // On API 26, when OrientationUtil reports the fix is needed, the request is logged and
        // dropped instead of passed to the system.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                && OrientationUtil.isOrientationFixNeeded(this)) {
            LogPrinter.debug("avoid calling setRequestedOrientation when Oreo.");
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate and only logs the orientation state.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (OrientationUtil.isOrientationFixNeeded(this)){
                LogPrinter.debug("onCreate fixOrientation when Oreo, result = " + OrientationUtil.describeOrientation(this));
            }
        }

        super.onCreate(savedInstanceState);

        // The superclass swipe-back gesture stays off unless a subclass returns true.
        if (!swipeBackEnabled()) {
            getSwipeBackLayout().setEnableGesture(false);
        }

        // Pairs with remove in onDestroy; onBackPressed relies on this stack to finish everything
        // on exit.
        ActivityStack.getInstance().push(this);

        self = this;
        onReset();

        // Created here so onActivityResult can route share results to it.
        if (supportsWeiboShare()) {
            shareHandler = new WbShareHandler(this);
            shareHandler.registerApp();
            shareHandler.setProgressColor(0xff33B5E5);
        }

        // Both branches register the same six actions from BroadcastFilters; onDestroy unregisters
        // the receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(actionReceiver, BroadcastFilters.create(), FLAG_RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(actionReceiver, BroadcastFilters.create());
        }

        // Each BaseEvent posted on the default RxBus reaches onBusEvent until onDestroy
        // unregisters this activity.
        RxBus.getDefault().subscribe(this, new RxBus.Callback<BaseEvent>() {
            @Override public void onEvent(BaseEvent event) {
                onBusEvent(event);
            }
        });
    }

    // 可重写
    protected void onBusEvent(BaseEvent event) {

    }

    /**
     * Each layout set through this override is bound with ButterKnife, and if it has a view with
     * id parent, tapping that view hides the keyboard.
     */
    @Override public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        View parent = findViewById(R.id.parent);
        if (parent != null) {
            parent.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    hideKeyboardFromFocus();
                }
            });
        }
    }

    // 强行状态栏透明
    protected void setTranslucentStatus() {
        // Has no effect below API 19.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    // ================================================
    // 全局接收
    BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "Broadcast_Block_Video":
                    long videoId = intent.getLongExtra("videoId", 0);
                    onVideoBlocked(videoId);
                    break;

                case "Broadcast_Follow_User_Call_All":
                    long userId = intent.getLongExtra("userId", 0);
                    boolean follow = intent.getBooleanExtra("followed",false);
                    onFollowChanged(userId, follow);
                    break;

                case "Broadcast_PlayVideo_Comment_Add":
                    long videoId2 = intent.getLongExtra("videoId", 0);
                    onCommentCountChanged(videoId2, true);
                    break;
                    
                case "Broadcast_PlayVideo_Comment_Subtract":
                    long videoId3 = intent.getLongExtra("videoId", 0);

                    onCommentCountChanged(videoId3, false);
                    break;
                    
                case "Broadcast_PlayVideo_Praise_Add_Subtract":
                    long videoId4 = intent.getLongExtra("videoId", 0);
                    long praiseCount = intent.getLongExtra("praiseCount", 0);
                    // The video id and the praiseCount extra are both passed through unchanged.
                    onPraiseChanged(videoId4, praiseCount);
                    break;

                case "Broadcast_Notify_User_Switch":
                    onUserSwitched();
                    break;
            }
        }
    };

    /**
     * 评论 方法
     */
    protected void onCommentCountChanged(long videoId, boolean add) {

    }

    /**
     * 点赞 方法
     */
    protected void onPraiseChanged(long videoId, long praiseCount) {

    }

    /**
     * 关注 方法
     */
    protected void onFollowChanged(long userId, boolean add) {

    }


    /**
     * 屏蔽 方法
     */
    protected void onVideoBlocked(long videoId) {


    }


    /**
     * 切换用户结束
     */
    protected void onUserSwitched() {
    }

    // 全局注销
    @Override protected void onDestroy() {
        super.onDestroy();

        ActivityStack.getInstance().remove(this);
        // Undoes the registration made in onCreate, so both must stay paired.
        unregisterReceiver(actionReceiver);

        RxBus.getDefault().unregister(this);
    }

    /**
     * Hides at once using the field's window token; HIDE_NOT_ALWAYS leaves a keyboard that was
     * shown with SHOW_FORCED.
     */
    public void hideKeyboard(EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showKeyboard(EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputMethodManager != null) {
            if (editText != null) {
                // Focus and the keyboard request run 300 ms later on handler; showKeyboardNow
                // posts the same work with zero delay, which still defers it to a later turn of
                // the message loop.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        editText.requestFocus();
                        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

                    }

                }, 300);

            }
        }
    }

    public void showKeyboardNow(EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputMethodManager != null) {
            if (editText != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        editText.requestFocus();
                        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

                    }

                }, 0);

            }
        }
    }

    @Override protected void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override protected void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Default is immersive with a stable layout, plus dark status bar icons when requested.
        // allowsDisplayCutout replaces the whole set with sticky fullscreen flags that hide both
        // bars and drop the light flag. The flags are applied again on every focus gain.
        if (hasFocus && Build.VERSION.SDK_INT >= 19) {
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

            if (isLightStatusBar()) {
                uiOptions |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }

            if (allowsDisplayCutout()) {
                uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }

            if (uiOptions != 0) {
                getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            }
        }
    }

    public void hideKeyboardFromFocus() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses whichever view currently has focus; with no focused view or no window token nothing
        // happens.
        View view = self.getCurrentFocus();

        if (view != null) {
            IBinder binder = view.getWindowToken();

            if (binder != null) {
                imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
