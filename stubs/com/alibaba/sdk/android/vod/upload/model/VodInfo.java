/* Stand-in for Aliyun VOD upload SDK's VodInfo (per-file metadata; the app always passes null). */
package com.alibaba.sdk.android.vod.upload.model;

public class VodInfo {
}
