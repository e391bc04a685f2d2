package com.bd.xqb.tools;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The phone's video gallery under Robolectric: adds an MP4 file the way a camera app does: a MediaStore row
 * (Robolectric's media provider keeps the rows and names the file's place in the shared Movies folder), then the file.
 * Robolectric's MediaExtractor parses no MP4, so the file is also registered with it as one sample holding the whole
 * file: a trim through MediaExtractor and MediaMuxer then copies the file unchanged.
 */
public final class Gallery {
    private Gallery() {
    }

    /** Adds a video: a file path, or the name of one shipped under src/test/resources/media/. Returns its path. */
    public static File addVideo(String pathOrResource) throws IOException {
        ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        File src = new File(pathOrResource);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, src.getName());
        row.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
        row.put(MediaStore.Video.VideoColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/");
        Uri uri = cr.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        File file;
        try (Cursor c = cr.query(uri, new String[]{MediaStore.Video.VideoColumns.DATA}, null, null, null)) {
            c.moveToFirst();
            file = new File(c.getString(0));
        }
        file.getParentFile().mkdirs();
        try (InputStream in = src.isFile() ? Files.newInputStream(src.toPath()) : Gallery.class.getResourceAsStream("/media/" + pathOrResource)) {
            if (in == null) throw new IOException("no video " + pathOrResource);
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        long[] info = ShadowVideoRetriever.read(file);
        if (info == null) throw new IOException("not an MP4 video: " + pathOrResource);
        row.clear();
        row.put(MediaStore.Video.VideoColumns.SIZE, file.length());
        row.put(MediaStore.Video.VideoColumns.DURATION, info[0]);
        row.put(MediaStore.Video.VideoColumns.WIDTH, info[1]);
        row.put(MediaStore.Video.VideoColumns.HEIGHT, info[2]);
        cr.update(uri, row, null, null);

        MediaFormat format = MediaFormat.createVideoFormat("video/avc", (int) info[1], (int) info[2]);
        format.setLong(MediaFormat.KEY_DURATION, info[0] * 1000);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, (int) file.length());
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.getAbsolutePath()), format, Files.readAllBytes(file.toPath()));
        return file;
    }
}
