/*
 * Decodes, saves and shrinks bitmaps. compressFileToSize repeatedly calls decodeSampled, which
 * decodes the file at half resolution and writes it back through saveJpeg. The loop ends when the
 * file fits the limit or stops shrinking. toPngBytes and decodeUri convert bitmaps to and from
 * bytes.
 */
package com.bd.xqb.util;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.logger.debug.DebugLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    /**
     * Returns null when the stream cannot be opened or any exception occurs; decodeStream itself
     * returns null for data it cannot decode.
     */
    public static Bitmap decodeUri(ContentResolver cr, Uri uri) {

        Bitmap bitmap = null;
        try {
            InputStream input = cr.openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    public static void saveJpeg(Bitmap bitmap, String savePath, int quality, boolean recycle) {
        if (bitmap == null) {
            return;
        }
        FileOutputStream outStream = null;
        File file = new File(savePath);
        try {
            outStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // If the file could not be opened, nothing is written and the bitmap is not recycled, even
        // when recycle is true.
        if (outStream != null) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outStream);
            try {
                outStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                outStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (recycle) {
                    bitmap.recycle();
                }
            }
        }
    }

    public static void compressFileToSize(String imagePath, int maxMb) {
        File file = new File(imagePath);
        long fileSize = file.length();
        DebugLog.log("fileSize： " + fileSize);
        // 1024L keeps the product in long arithmetic; with maxMb 2 the limit is 2,097,152 bytes.
        if (fileSize > 1024L * 1024 * maxMb) {
            decodeSampled(imagePath, 2);
            // Recursing only when the file shrank ends the loop once resampling stops helping.
            // Example: with maxMb 2, if a 9 MB file becomes 3 MB the method recurses once more; if
            // a pass leaves the size unchanged or larger, it stops even though the file is still
            // above the limit.
            if (file.length() < fileSize) {
                compressFileToSize(imagePath, maxMb);// 递归
            }
        }
    }

    public static byte[] toPngBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (recycle) {
            bitmap.recycle();
        }
        byte[] result = out.toByteArray();
        try {
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static void decodeSampled(String srcPath, int n) {

        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, option);

        // A sample size of 2 decodes at half width and half height, a quarter of the pixels; the
        // result overwrites srcPath as a quality-100 JPEG.
        option.inSampleSize = n;
        option.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, option);

        if (bitmap != null) {
            BitmapUtils.saveJpeg(bitmap, srcPath, 100, true);
        }
    }
}
