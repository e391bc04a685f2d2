/*
 * Lets code under Robolectric read a video's length and size and get frames from it by parsing the
 * MP4 header itself. setDataSource parses the file once and keeps the result in info, and every
 * overridden query then answers from info or falls back to Robolectric's shadow when info is null.
 * Frames are solid-colour bitmaps.
 */
package com.bd.xqb.tools;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The device's MediaMetadataRetriever under Robolectric (set in robolectric.properties): Robolectric decodes no video,
 * so this reads the duration and picture size of an MP4 file from its own header (the mvhd and tkhd boxes) and gives
 * a plain picture of that size for any frame within the video. Other files behave as Robolectric's shadow does.
 */
@Implements(MediaMetadataRetriever.class)
public class ShadowVideoRetriever extends ShadowMediaMetadataRetriever {
    /**
     * {duration ms, width, height} from read for the last path given, or null when that file was
     * not a parsable MP4.
     */
    private long[] info;

    @Implementation
    @Override
    protected void setDataSource(String path) {
        super.setDataSource(path);
        // Runs after the super call, so the parent shadow keeps its own state for the fallbacks
        // below.
        info = read(new File(path));
    }

    @Implementation
    @Override
    protected String extractMetadata(int key) {
        if (info == null) return super.extractMetadata(key);
        switch (key) {
            case MediaMetadataRetriever.METADATA_KEY_DURATION:
                return String.valueOf(info[0]);
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH:
                return String.valueOf(info[1]);
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT:
                return String.valueOf(info[2]);
            case MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO:
                return "yes";
            default:
                return super.extractMetadata(key);
        }
    }

    @Implementation
    @Override
    protected Bitmap getFrameAtTime(long timeUs, int option, MediaMetadataRetriever.BitmapParams params) {
        return getFrameAtTime(timeUs, option);
    }

    @Implementation
    @Override
    protected Bitmap getFrameAtTime(long timeUs, int option) {
        // The duration is in milliseconds and timeUs in microseconds, hence ×1000; a 5000 ms clip
        // serves frames up to timeUs 5,000,000.
        if (info == null || timeUs > info[0] * 1000) return super.getFrameAtTime(timeUs, option);
        return frame((int) info[1], (int) info[2]);
    }

    @Implementation
    @Override
    protected Bitmap getScaledFrameAtTime(long timeUs, int option, int width, int height) {
        if (info == null || timeUs > info[0] * 1000) return super.getScaledFrameAtTime(timeUs, option, width, height);
        return frame(width, height);
    }

    private static Bitmap frame(int width, int height) {
        // Bitmap.createBitmap throws for a zero width or height, so both are raised to at least 1.
        Bitmap b = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF4D97FF);
        return b;
    }

    /** {duration ms, width, height} of an MP4 file, or null when it is none. */
    static long[] read(File f) {
        try (RandomAccessFile in = new RandomAccessFile(f, "r")) {
            long[] r = new long[3];
            boxes(in, 0, in.length(), r);
            // A file with no mvhd duration or no tkhd width counts as not an MP4 here.
            return r[0] > 0 && r[1] > 0 ? r : null;
        } catch (IOException e) {
            return null;
        }
    }

    private static void boxes(RandomAccessFile in, long from, long to, long[] r) throws IOException {
        for (long pos = from; pos + 8 <= to; ) {
            in.seek(pos);
            // The box size is an unsigned 32-bit number; 1 means a 64-bit size follows the type,
            // and 0 means the box runs to the end of its parent.
            long size = in.readInt() & 0xffffffffL;
            byte[] type = new byte[4];
            in.readFully(type);
            String t = new String(type, "ISO-8859-1");
            int head = 8;
            if (size == 1) {
                size = in.readLong();
                head = 16;
            } else if (size == 0) {
                size = to - pos;
            }
            // This stops on a malformed size, which could otherwise leave pos unchanged and loop
            // forever.
            if (size < head) return;
            if (t.equals("moov") || t.equals("trak")) {
                boxes(in, pos + head, pos + size, r);
            } else if (t.equals("mvhd")) {
                int v = in.read();
                // Skips the flags and the creation and modification times, which are 64-bit each
                // in version 1 and 32-bit each in version 0.
                in.skipBytes(3 + (v == 1 ? 16 : 8));
                long scale = in.readInt() & 0xffffffffL;
                long duration = v == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                // Converts timescale units to milliseconds, e.g. duration 3000 at scale 600 gives
                // 5000 ms.
                r[0] = scale > 0 ? duration * 1000 / scale : 0;
            } else if (t.equals("tkhd") && r[1] == 0) {
                int v = in.read();
                in.skipBytes(3 + (v == 1 ? 32 : 20) + 52);
                // Width and height are 16.16 fixed-point, so the shift keeps the integer part,
                // e.g. 0x01400000 gives 320.
                r[1] = (in.readInt() & 0xffffffffL) >> 16;
                r[2] = (in.readInt() & 0xffffffffL) >> 16;
            }
            pos += size;
        }
    }
}
