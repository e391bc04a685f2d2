/*
 * Base OkGo callback that turns an HTTP response into T through ResponseConverter and handles
 * errors in one place. It finds T from the generic type argument of the concrete subclass, so
 * callers must subclass it with a concrete type, as in new JsonCallback<Result<String>>(){}.
 * Errors either show their own message or a general network error, depending on the exception type
 * and the showError flag.
 */
package com.bd.xqb.callback;

import com.b.a.a_2;
import com.bd.xqb.R;
import com.bd.xqb.api.ResponseConverter;
import com.bd.xqb.util.DeviceUtils;
import com.bd.xqb.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

import org.json.JSONException;

public abstract class JsonCallback<T> extends AbsCallback<T> {

    private Type responseType;
    private Class<T> responseClass;
    /**
     * Set to false through the constructor to suppress the network error toast;
     * IllegalStateException messages are still shown.
     */
    private boolean showError = true;

    public JsonCallback() {
    }

    public JsonCallback(boolean showError) {
        this.showError = showError;
    }

    @Override
    public T convertResponse(Response response) throws JSONException, java.io.IOException {
        if (DeviceUtils.isDebug()) {
            // In debug builds, sends the request URL and the request body as JSON to a_2.a.
            a_2.a(response.request().url().toString() + " request-----> " + new Gson().toJson(response.request().body()));
        }

        if (responseType == null) {
            if (responseClass != null) return new ResponseConverter<T>(responseClass).convertResponse(response);
            Type genType = getClass().getGenericSuperclass();
            ParameterizedType type = (ParameterizedType) genType;
            // Read once and cached. For an anonymous subclass of JsonCallback<Result<String>> this
            // gives Result<String>; the cast fails if the direct superclass has no type argument.
            responseType = type.getActualTypeArguments()[0];
        }
        return new ResponseConverter<T>(responseType).convertResponse(response);
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        Throwable t = response.getException();
        // IllegalStateException messages are shown as they are, and super.onError is skipped for
        // them.
        if (t instanceof IllegalStateException) {
            ToastUtil.showToast(t.getMessage());
        } else {
            if (showError) {
                ToastUtil.showToast(R.string.net_error);
            }
            // Each link in the chain is checked before the URL and body are passed to a_2.a.
            if (response != null && response.getRawResponse() != null && response.getRawResponse().request() != null && response.getRawResponse().request().url() != null) {
                a_2.a(response.getRawResponse().request().url() + " \n " + new Gson().toJson(response.getRawResponse().request().body()) + " \n ");
            }
            a_2.c(t.getMessage());
            super.onError(response);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
    }
}
