/* Stand-in for OkServer's DownloadTask (com.lzy.okserver.download): runs the GET on OkGo's client and writes the body
   to folder/fileName, telling its listeners onStart/onProgress (at most every 300 ms)/onFinish or onError on the main thread. */
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Downloads the request's body into folder/fileName on OkHttp's threads and tells each registered
 * listener every step on the main thread, keeping no database record of the task.
 */
public class DownloadTask {
    private static final int START = 0, PROGRESS = 1, ERROR = 2, FINISH = 3, REMOVE = 4;

    private final Request<File, ? extends Request> request;
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private String folder;
    private String fileName;
    private volatile Call call;
    private volatile long currentSize;
    private volatile long totalSize = -1;

    public DownloadTask(Request<File, ? extends Request> request) {
        this.request = request;
    }

    public DownloadTask folder(String folder) {
        this.folder = folder;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    /** OkServer records the task in its database here; this stand-in keeps tasks only in OkDownload's table. */
    public DownloadTask save() {
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        synchronized (listeners) {
            listeners.put(listener.tag, listener);
        }
        return this;
    }

    public synchronized void start() {
        if (call != null) return;
        final File dir = new File(folder);
        final File file = new File(dir, fileName);
        currentSize = 0;
        totalSize = -1;
        post(START, null, null);
        call = request.getRawCall(null);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(c, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + response.request().url());
                    if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
                    totalSize = response.body().contentLength();
                    InputStream in = response.body().byteStream();
                    // Each start writes the file from its first byte and overwrites what is there,
                    // unlike OkServer, which resumes a partial file with a Range request.
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buf = new byte[8192];
                        long lastReport = 0;
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            currentSize += n;
                            long now = SystemClock.uptimeMillis();
                            if (now - lastReport >= 300) {
                                lastReport = now;
                                post(PROGRESS, null, null);
                            }
                        }
                    } finally {
                        out.close();
                    }
                    if (currentSize > 0) post(PROGRESS, null, null);
                    finished();
                    post(FINISH, null, file);
                } catch (Exception e) {
                    fail(c, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Cancels the running download (no onError then) and tells the listeners onRemove. */
    public void remove() {
        // OkServer's remove also takes the task out of OkDownload's table, but this one leaves it
        // there, so OkDownload.request with the same tag returns this task again.
        Call c = call;
        if (c != null) c.cancel();
        finished();
        post(REMOVE, null, null);
    }

    private synchronized void finished() {
        call = null;
    }

    private void fail(Call c, Exception e) {
        if (c.isCanceled()) return;
        finished();
        post(ERROR, e, null);
    }

    /** Tells every listener one step, on the main thread, with the sizes as they are now. */
    private void post(final int step, Throwable e, final File file) {
        final Progress p = new Progress(currentSize, totalSize);
        p.exception = e;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<DownloadListener> copy;
                synchronized (listeners) {
                    copy = new ArrayList<>(listeners.values());
                }
                for (DownloadListener l : copy) {
                    if (step == START) l.onStart(p);
                    else if (step == PROGRESS) l.onProgress(p);
                    else if (step == ERROR) l.onError(p);
                    else if (step == FINISH) l.onFinish(file, p);
                    else l.onRemove(p);
                }
            }
        });
    }
}
