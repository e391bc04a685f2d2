package com.bd.xqb.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Small file helpers: text files (list caches), bitmaps, and downloads into the thumb cache.
 */
public class FileIo {

    private static OkHttpClient client;

    /**
     * The last path segment of a path or URL, without any query, e.g. "a/b/c.jpg?x=1" gives
     * "c.jpg".
     */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Downloads url into CacheUtils.getThumbPath() under its file name, unless it is there
     * already. Runs in the background; a failed download leaves nothing behind.
     */
    public static void cacheFile(String url) {
        if (url == null || !url.startsWith("http")) {
            return;
        }
        final File file = new File(CacheUtils.getThumbPath() + getFileName(url));
        if (file.exists()) {
            return;
        }
        if (client == null) {
            client = new OkHttpClient();
        }
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }
                File part = new File(file.getPath() + ".part");
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                    copy(in, out);
                }
                part.renameTo(file);
            }
        });
    }

    public static void deleteDir(String path) {
        FileUtils.deleteDir(new File(path));
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Writes the bitmap as a JPEG; the bitmap stays usable. A null bitmap writes nothing.
     */
    public static void saveBitmap(Bitmap bitmap, String path) {
        BitmapUtils.saveJpeg(bitmap, path, 90, false);
    }

    /**
     * Writes data as UTF-8, replacing the file. Errors are only logged.
     */
    public static void saveString(String data, String path) {
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The file's text, or null when it is missing or unreadable.
     */
    public static String readString(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
