package com.bd.xqb.util;

import android.app.Activity;
import android.content.res.TypedArray;

/**
 * Android 8.0 (API 26) throws "Only fullscreen opaque activities can request orientation" when a
 * translucent or floating activity asks for a fixed orientation. These helpers tell such
 * activities apart.
 */
public class OrientationUtil {

    /**
     * True when the activity's theme makes its window translucent or floating. Null gives false.
     */
    public static boolean isOrientationFixNeeded(Activity activity) {
        if (activity == null) {
            return false;
        }
        // ascending attribute ids, as obtainStyledAttributes expects
        TypedArray a = activity.obtainStyledAttributes(new int[]{
                android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent});
        boolean fix = a.getBoolean(0, false) || a.getBoolean(1, false);
        a.recycle();
        return fix;
    }

    /**
     * For logs, e.g. "requestedOrientation=1, translucentOrFloating=true".
     */
    public static String describeOrientation(Activity activity) {
        if (activity == null) {
            return "no activity";
        }
        return "requestedOrientation=" + activity.getRequestedOrientation()
                + ", translucentOrFloating=" + isOrientationFixNeeded(activity);
    }
}
