/* Stand-in for OkGo's OkLogger (com.lzy.okgo.utils): failed requests are logged to android.util.Log when enabled. */
package com.lzy.okgo.utils;

import android.util.Log;

public class OkLogger {
    private static boolean enabled = true;
    private static String tag = "OkGo";

    public static void debug(String logTag, boolean enable) {
        tag = logTag;
        enabled = enable;
    }

    public static void e(String msg, Throwable t) {
        if (enabled) Log.e(tag, msg, t);
    }
}
