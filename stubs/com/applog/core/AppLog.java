/* Stand-in for the logging facade com.applog.core.AppLog: writes to android.util.Log. */
package com.applog.core;

import android.util.Log;

public class AppLog {
    public static void debug(String msg) {
        Log.d("AppLog", String.valueOf(msg));
    }
}
