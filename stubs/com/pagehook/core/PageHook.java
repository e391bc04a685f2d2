/* Stand-in for the page-hook logging facade com.pagehook.core.PageHook: writes the WebView's URLs to android.util.Log. */
package com.pagehook.core;

import android.util.Log;

public class PageHook {
    public static void onLoadUrl(String url) {
        Log.d("PageHook", "load " + url);
    }

    public static void onOverrideUrl(String url) {
        Log.d("PageHook", "override " + url);
    }
}
