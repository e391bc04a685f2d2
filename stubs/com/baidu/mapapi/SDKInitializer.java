/* Stand-in for Baidu Map SDK's SDKInitializer: nothing to start; the coordinate type is only recorded. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static CoordType coordType;

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
