/*
 * Scans the device's video library on a background thread, writes a thumbnail for each matching
 * video into the cache directory, and reports each video to VideoCallback through handler.
 * startLoading spawns ScanThread, scanVideos queries MediaStore and posts one message per video,
 * and a final message 2 tells the listener the scan is done. The Handler is built without a Looper
 * argument, so the loader must be created on a thread that has one, normally the main thread.
 */
package com.bd.xqb.mgr;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import com.b.a.a_2;
import com.bd.xqb.bean.VideoBeanSd;
import com.bd.xqb.callback.VideoCallback;
import com.bd.xqb.util.CacheUtils;
import com.bd.xqb.util.FileIo;

public class VideoThumbnailLoader {
    /**
     * Message codes: 1 carries a VideoBeanSd for one found video, and 2 marks the end of the scan
     * and triggers onReset. Other codes are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    VideoBeanSd bean = (VideoBeanSd) msg.obj;
                    listener.onVideoSelected(bean);
                    break;
                case 2:
                    listener.onReset();
                    break;
            }
        }
    };

    private VideoCallback listener;
    private Context context;

    public VideoThumbnailLoader(Context context, VideoCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    private void scanVideos() {
        ContentResolver resolver = context.getContentResolver();
        // The selection formats to "mime_type IN (?, ?, ? ,?) AND duration > 2000", with the four
        // MIME types bound to the placeholders. MediaStore duration is in milliseconds, so only
        // videos longer than 2 seconds are returned, newest added first.
        Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns._ID, MediaStore.Video.VideoColumns.TITLE,
                        MediaStore.Video.VideoColumns.MIME_TYPE, MediaStore.Video.VideoColumns.SIZE, MediaStore.Video.VideoColumns.DISPLAY_NAME,
                        MediaStore.Video.VideoColumns.DATE_MODIFIED, MediaStore.Video.VideoColumns.DURATION,
                        MediaStore.Video.VideoColumns.DATE_ADDED},
                String.format("%1$s IN (?, ?, ? ,?) AND %2$s > %3$d", MediaStore.Video.VideoColumns.MIME_TYPE, MediaStore.Video.VideoColumns.DURATION, 2000),
                new String[]{"video/mp4", "video/ext-mp4", "video/3gpp", "video/mov"},
                MediaStore.Video.VideoColumns.DATE_ADDED + " DESC");
        Bitmap videoBitmap;
        // A null cursor reports no videos, but message 2 below still goes out.
        if(cursor != null ) {
            while (cursor.moveToNext()) {
                // 视频ID
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                // 视频的路径
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                // 视频的时长
                long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION));
                a_2.a(path);
                // 获取缩略图
                if(duration != 0 && FileIo.exists(path))
                {
                    videoBitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
                    // When no thumbnail can be made, the video is skipped and no message is sent
                    // for it.
                    if(videoBitmap != null) {
                        // 缩略图保存地址
                        String thumbPath = CacheUtils.getVideoPath() + id + ".jpg";

                        FileIo.saveBitmap(videoBitmap, thumbPath);
                        Message msg = handler.obtainMessage();
                        msg.what = 1;
                        msg.obj = new VideoBeanSd(path, thumbPath, duration);
                        // 发送一个已经扫描到视频的消息
                        handler.sendMessage(msg);
                    }
                }
            }
            cursor.close();
        }
        // Sent outside the cursor check, so the listener hears the end even for an empty or null
        // result.
        handler.sendEmptyMessage(2);
    }

    public void startLoading() {
        // Each call starts a new thread; overlapping scans deliver interleaved results to the same
        // listener.
        new ScanThread().start();
    }

    class ScanThread extends Thread {
        @Override
        public void run() {
            super.run();
            scanVideos();
        }
    }
}
