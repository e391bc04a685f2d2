/* Stand-in for Weibo SDK's WbShareCallback: the result of a share, read back by WbShareHandler.doResultIntent. */
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
