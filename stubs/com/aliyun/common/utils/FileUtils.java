/* Stand-in for Aliyun's com.aliyun.common.utils.FileUtils: plain java.io file deletion and existence checks. */
package com.aliyun.common.utils;

import java.io.File;

public class FileUtils {

    /** Deletes a file or a whole directory tree; true when nothing is left at the path. */
    public static boolean deleteFD(String path) {
        return path != null && delete(new File(path));
    }

    public static boolean deleteFile(String path) {
        if (path == null) return false;
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        return file.delete() || !file.exists();
    }
}
