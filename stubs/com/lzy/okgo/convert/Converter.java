/* Stand-in for OkGo's Converter (com.lzy.okgo.convert): turns an okhttp3 response into T, on the network thread. */
package com.lzy.okgo.convert;

public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
