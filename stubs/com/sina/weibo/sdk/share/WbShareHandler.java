/* Stand-in for Weibo SDK's WbShareHandler: no Weibo client is installed, so registering fails, a share opens nothing
   and no share result ever comes back (doResultIntent reports nothing). */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    public WbShareHandler(Activity activity) {
    }

    /** False: there is no Weibo client to register with. */
    public boolean registerApp() {
        return false;
    }

    public void setProgressColor(int color) {
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
    }

    public void doResultIntent(Intent data, WbShareCallback callback) {
    }
}
