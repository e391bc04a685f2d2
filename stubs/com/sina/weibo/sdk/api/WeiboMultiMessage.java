/* Stand-in for Weibo SDK's WeiboMultiMessage: the message WbShareHandler shares. */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public BaseMediaObject mediaObject;
}
