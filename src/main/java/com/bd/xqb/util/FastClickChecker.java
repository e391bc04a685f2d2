/*
 * True when under 1000 ms passed since the previous call by any caller; every call resets that
 * time.
 */
package com.bd.xqb.util;

public class FastClickChecker {
    private static long lastClickTime;
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean isFast = time - lastClickTime < 1000;
        lastClickTime = time;
        return isFast;
    }
}
