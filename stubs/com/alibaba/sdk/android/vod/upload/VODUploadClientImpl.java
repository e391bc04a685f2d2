/* Stand-in for Aliyun VOD upload SDK's VODUploadClientImpl: uploads the queued files one after another, each with an
   okhttp3 multipart POST (field "file", plus field "auth" when given) to the address set in onUploadStarted, on a
   background thread; every callback runs on the main thread. */
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Uploads the queued files one at a time. start posts next to the main thread, which fires
 * onUploadStarted so the caller can call setUploadAuthAndAddress, and then a worker thread POSTs
 * the file and posts the outcome back. Each success moves on to the next index, and a failure
 * stops the queue. Unlike the Aliyun SDK, which gives a Base64-encoded upload address, this stub
 * uses the address as a plain URL.
 */
public class VODUploadClientImpl {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final OkHttpClient http = new OkHttpClient();
    private final List<UploadFileInfo> files = new ArrayList<>();
    private final Map<UploadFileInfo, String[]> targets = new HashMap<>();
    private VODUploadCallback callback;
    /** Bumped by clearFiles, start and stop, so the replies of an abandoned run are dropped. Main thread only. */
    private int run;

    public VODUploadClientImpl(Context context) {
    }

    /** Each file goes in one POST, so the part size is not used. */
    public void setPartSize(long size) {
    }

    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    /**
     * The VodInfo is dropped, whereas the SDK sends its title and other fields along with the
     * upload.
     */
    public void addFile(String filePath, VodInfo info) {
        files.add(new UploadFileInfo(filePath));
    }

    public void clearFiles() {
        run++;
        files.clear();
        targets.clear();
    }

    public List<UploadFileInfo> listFiles() {
        return files;
    }

    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        targets.put(info, new String[]{uploadAuth, uploadAddress});
    }

    public void start() {
        final int r = ++run;
        main.post(() -> next(r, 0));
    }

    /** Ends the run: the replies of an upload still under way are dropped. */
    public void stop() {
        run++;
    }

    private void next(final int r, final int index) {
        if (r != run || index >= files.size()) return;
        final UploadFileInfo info = files.get(index);
        callback.onUploadStarted(info);
        final String[] target = targets.get(info);
        new Thread(() -> upload(r, index, info, target), "vod-upload").start();
    }

    private void upload(final int r, final int index, final UploadFileInfo info, String[] target) {
        String code = null, message = null;
        try {
            if (target == null || target[1] == null) throw new IOException("no upload address");
            final File file = new File(info.getFilePath());
            if (!file.isFile()) throw new IOException("no such file: " + file);
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (target[0] != null) body.addFormDataPart("auth", target[0]);
            body.addFormDataPart("file", file.getName(), new RequestBody() {
                @Override
                public MediaType contentType() {
                    return MediaType.parse("application/octet-stream");
                }

                @Override
                public long contentLength() {
                    return file.length();
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    final long total = file.length();
                    long done = 0;
                    long lastPercent = -1;
                    byte[] buf = new byte[64 * 1024];
                    try (InputStream in = new FileInputStream(file)) {
                        for (int n; (n = in.read(buf)) != -1; ) {
                            sink.write(buf, 0, n);
                            done += n;
                            if (done * 100 / total != lastPercent) {
                                lastPercent = done * 100 / total;
                                final long sent = done;
                                main.post(() -> {
                                    if (r == run) callback.onUploadProgress(info, sent, total);
                                });
                            }
                        }
                    }
                }
            });
            Request request = new Request.Builder().url(target[1]).post(body.build()).build();
            try (Response response = http.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    code = String.valueOf(response.code());
                    message = response.message();
                }
            }
        } catch (Exception e) {
            code = "UploadFailed";
            message = String.valueOf(e.getMessage());
        }
        final String failCode = code, failMessage = message;
        main.post(() -> {
            if (r != run) return;
            if (failCode != null) {
                callback.onUploadFailed(info, failCode, failMessage);
            } else {
                callback.onUploadSucceed(info);
                next(r, index + 1);
            }
        });
    }
}
