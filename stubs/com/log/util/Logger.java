/* Stand-in for the logging facade com.log.util.Logger: writes JSON text to android.util.Log. */
package com.log.util;

import android.util.Log;

public class Logger {
    public static void json(String json) {
        Log.d("Logger", String.valueOf(json));
    }
}
