/* Stand-in for Weibo SDK's BaseMediaObject (the shared content of a WeiboMultiMessage). */
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
}
