/* Stand-in for OkGo's PostRequest (com.lzy.okgo.request): POST with a form body, multipart when a file is added. */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    public PostRequest(String url) {
        super(url, "POST");
    }
}
