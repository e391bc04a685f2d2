package com.bd.xqb.util;

import java.io.File;

public class FileUtils {

    /**
     * Deletes a file, or a directory with everything in it. A null or missing file is ignored.
     */
    public static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        dir.delete();
    }
}
