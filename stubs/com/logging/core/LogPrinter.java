/* Stand-in for the logging facade com.logging.core.LogPrinter: writes to android.util.Log. */
package com.logging.core;

import android.util.Log;

public class LogPrinter {
    private static final String TAG = "LogPrinter";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
