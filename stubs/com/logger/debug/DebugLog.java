/* Stand-in for the logging facade com.logger.debug.DebugLog: writes to android.util.Log. */
package com.logger.debug;

import android.util.Log;

public class DebugLog {
    public static void log(String msg) {
        Log.d("DebugLog", String.valueOf(msg));
    }
}
