/* Stand-in for OkGo's CacheMode (com.lzy.okgo.cache): DEFAULT = no cache of OkGo's own, plain HTTP. */
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT
}
