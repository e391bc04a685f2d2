/* Stand-in for the logging facade com.debug.log.DebugLog: writes to android.util.Log. */
package com.debug.log;

import android.util.Log;

public class DebugLog {
    public static void print(String msg) {
        Log.d("DebugLog", String.valueOf(msg));
    }
}
