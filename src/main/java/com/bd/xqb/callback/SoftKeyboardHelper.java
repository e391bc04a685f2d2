/*
 * Watches the window's visible height to detect the soft keyboard appearing and disappearing. A
 * global layout listener on the decor view compares each new visible height with the last one
 * kept. A change of more than 200 px counts as shown or hidden: the difference is saved to
 * preferences as SOFTKEYBOARD_HEIGHT and the listener, if set, is notified. attach is the only way
 * to give a listener, since setListener is private.
 */
package com.bd.xqb.callback;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.b.a.a_2;
import com.bd.xqb.util.PreferenceUtils;

public class SoftKeyboardHelper {

    private Activity activity;
    private View rootView;
    /**
     * 0 means no baseline yet; otherwise it is the visible height at the last detected change.
     */
    int lastHeight;
    private KeyboardListener listener;

    /**
     * 软键盘显示隐藏监听回调
     */
    public interface KeyboardListener {
        void onKeyboardShown(int h);

        void onKeyboardHidden(int h);
    }

    public SoftKeyboardHelper(Activity context) {
        this.activity = context;
        rootView = context.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        rootView.getWindowVisibleDisplayFrame(r);

                        int currHeight = r.height();
                        System.out.println(currHeight + "");

                        // The first layout pass only records the baseline and reports nothing.
                        if (lastHeight == 0) {
                            lastHeight = currHeight;
                        } else {
                            if (lastHeight != currHeight) {
                                // For example, a drop from 1800 to 1000 gives 800 and counts as
                                // the keyboard shown; a 150 px change is ignored and the baseline
                                // is kept.
                                if (lastHeight - currHeight > 200) {//软键盘出现
                                    int h = lastHeight - currHeight;
                                    saveKeyboardHeight(h);
                                    if (listener != null) listener.onKeyboardShown(h);
                                    // The baseline moves only on a detected change, so small
                                    // changes never add up.
                                    lastHeight = currHeight;
                                } else if (currHeight - lastHeight > 200) {//软键盘消失
                                    int h = currHeight - lastHeight;
                                    saveKeyboardHeight(h);
                                    if (listener != null) listener.onKeyboardHidden(h);
                                    lastHeight = currHeight;
                                }
                            }
                        }
                    }
                });
    }

    private void saveKeyboardHeight(int h) {
        // The same key is overwritten on both show and hide.
        PreferenceUtils.putInt(activity, "SOFTKEYBOARD_HEIGHT", h);
        a_2.c("保存软键盘高度------------------------------ " + h);
    }

    public static void attach(Activity context, KeyboardListener listener) {
        new SoftKeyboardHelper(context)
                .setListener(listener);
    }

    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }
}
