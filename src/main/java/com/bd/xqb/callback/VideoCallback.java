/*
 * Callback for a chosen VideoBeanSd and for a reset.
 */
package com.bd.xqb.callback;

import com.bd.xqb.bean.VideoBeanSd;

public interface VideoCallback {
    void onVideoSelected(VideoBeanSd video);
    void onReset();
}
