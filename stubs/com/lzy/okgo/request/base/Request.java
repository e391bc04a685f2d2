/* Stand-in for OkGo's Request (com.lzy.okgo.request.base): collects params, files and a tag, builds the okhttp3 call
   on OkGo's client and runs it with execute(callback): onStart, then the call on OkHttp's threads, convertResponse there,
   onSuccess or onError and onFinish (and uploadProgress) posted to the Android main thread. */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Builds one okhttp3 call from the collected params, files and tag and runs it, giving the
 * Callback onStart, then onSuccess or onError, then onFinish on the main thread. Upload progress
 * is reported only for multipart bodies in this stub.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    private final String url;
    private final String method;
    private Object tag;
    private final Map<String, List<String>> urlParams = new LinkedHashMap<>();
    private final Map<String, File> fileParams = new LinkedHashMap<>();

    protected Request(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** A null value is skipped; the value replaces earlier ones unless isReplace is given as false. */
    public R params(String key, String value, boolean... isReplace) {
        if (key == null || value == null) return (R) this;
        List<String> values = urlParams.get(key);
        if (values == null || isReplace.length == 0 || isReplace[0]) {
            values = new ArrayList<>();
            urlParams.put(key, values);
        }
        values.add(value);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, long value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, double value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, File file) {
        if (key != null && file != null) fileParams.put(key, file);
        return (R) this;
    }

    /** A new okhttp3 call for this request on OkGo's client (its progress, if any, goes to callback). */
    public Call getRawCall(Callback<T> callback) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        if ("GET".equals(method)) {
            HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, List<String>> e : urlParams.entrySet()) {
                for (String v : e.getValue()) u.addQueryParameter(e.getKey(), v);
            }
            builder.url(u.build()).get();
        } else {
            RequestBody body;
            if (fileParams.isEmpty()) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, List<String>> e : urlParams.entrySet()) {
                    for (String v : e.getValue()) form.add(e.getKey(), v);
                }
                body = form.build();
            } else {
                MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, List<String>> e : urlParams.entrySet()) {
                    for (String v : e.getValue()) multi.addFormDataPart(e.getKey(), v);
                }
                for (Map.Entry<String, File> e : fileParams.entrySet()) {
                    File f = e.getValue();
                    String type = URLConnection.guessContentTypeFromName(f.getName());
                    MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                    multi.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(mediaType, f));
                }
                // Only a multipart body with a callback reports uploadProgress here, whereas OkGo
                // wraps every request body it sends in its progress-counting body, so a plain form
                // POST reports progress there.
                body = callback == null ? multi.build() : new ProgressBody(multi.build(), callback);
            }
            builder.url(url).method(method, body);
        }
        return OkGo.getInstance().getOkHttpClient().newCall(builder.build());
    }

    public void execute(final Callback<T> callback) {
        final Request<T, R> self = this;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onStart(self);
                Call call;
                try {
                    call = getRawCall(callback);
                } catch (RuntimeException e) { // e.g. a malformed url
                    deliver(callback, new Response<T>(null, null, e));
                    return;
                }
                call.enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        deliver(callback, new Response<T>(null, null, e));
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response raw) {
                        try {
                            if (raw.code() == 404 || raw.code() >= 500) {
                                throw new IOException("HTTP " + raw.code() + " for " + raw.request().url());
                            }
                            deliver(callback, new Response<T>(callback.convertResponse(raw), raw, null));
                        } catch (Throwable t) {
                            deliver(callback, new Response<T>(null, raw, t));
                        } finally {
                            raw.close();
                        }
                    }
                });
            }
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> response) {
        if (response.getException() != null) OkLogger.e(method + " " + url + " failed", response.getException());
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (response.getException() == null) callback.onSuccess(response);
                else callback.onError(response);
                callback.onFinish();
            }
        });
    }

    private static void runOnMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Counts the bytes written and reports them through uploadProgress, at most every 100 ms and at the end. */
    private static final class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final Callback<?> callback;

        ProgressBody(RequestBody delegate, Callback<?> callback) {
            this.delegate = delegate;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;
                private long lastReport;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long now = SystemClock.uptimeMillis();
                    if (now - lastReport >= 100 || written == total) {
                        lastReport = now;
                        final Progress progress = new Progress(written, total);
                        runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                callback.uploadProgress(progress);
                            }
                        });
                    }
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
