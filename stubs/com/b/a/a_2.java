/* Stand-in for the app's obfuscated log helper (com.b.a.a_2): writes to android.util.Log under the tag set by a(boolean, String). */
package com.b.a;

import android.util.Log;

public class a_2 {
    private static boolean enabled = true;
    private static String tag = "a_2";

    public static void a(boolean enable, String logTag) {
        enabled = enable;
        tag = logTag;
    }

    public static void a(String msg) {
        if (enabled) Log.d(tag, String.valueOf(msg));
    }

    public static void b(String msg) {
        if (enabled) Log.i(tag, String.valueOf(msg));
    }

    public static void c(String msg) {
        if (enabled) Log.e(tag, String.valueOf(msg));
    }
}
