/* Stand-in for Aliyun's short-video SDK core (com.aliyun.sys.AlivcSdkCore): registration and log level are only recorded. */
package com.aliyun.sys;

import android.content.Context;

public class AlivcSdkCore {

    public enum AlivcLogLevel { AlivcLogDebug }

    private static Context context;
    private static AlivcLogLevel logLevel;

    public static void register(Context ctx) {
        context = ctx;
    }

    public static void setLogLevel(AlivcLogLevel level) {
        logLevel = level;
    }
}
