/*
 * Shows short toasts through the application context, so callers need no Activity and no Activity
 * is held by the toast.
 */
package com.bd.xqb.util;

import android.os.Handler;
import android.widget.Toast;

import com.bd.xqb.mgr.MyApp;

public class ToastUtil {

    private static Toast toast;
    private static Handler handler = new Handler();

    private static Runnable cancelRunnable = new Runnable() {
        @Override
        public void run() {
            toast.cancel();
        }
    };

    /**
     * Every call builds a new toast and cancels none, so rapid calls queue up one after another.
     */
    public static void showToast(String msg) {
        Toast.makeText(MyApp.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        Toast.makeText(MyApp.getAppContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
