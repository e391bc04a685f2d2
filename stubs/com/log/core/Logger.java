/* Stand-in for the logging facade com.log.core.Logger: writes to android.util.Log. */
package com.log.core;

import android.util.Log;

public class Logger {
    public static void log(String msg) {
        Log.d("Logger", String.valueOf(msg));
    }
}
