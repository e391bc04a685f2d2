package com.bd.xqb.callback;

/**
 * Callback that hands a single text message back to the caller.
 */
public interface MessageListener {
    public void onMessage(String msg);
}
