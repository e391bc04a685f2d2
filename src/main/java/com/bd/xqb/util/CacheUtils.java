/*
 * Works out, creates and clears the app's storage folders. These are the internal cache, the
 * external cache (with thumb and thumb/video under it), external files folders, and a "bdxqb"
 * folder at the external storage root with an apk subfolder. Most path getters create their folder
 * on demand and return a path ending in a separator, so callers can append a file name directly.
 * getTotalCacheSize sums three of these trees with getDirSize and formats the total with
 * formatSize. clearCache hands the same three trees to FileUtils.deleteDir.
 */
package com.bd.xqb.util;

import android.content.Context;
import android.os.Environment;

import com.bd.xqb.mgr.MyApp;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {
	// 返回单位：b
	public static long getDirSize(File dir) {
		long size = 0;
		if (dir != null) {
			try {
				File[] files = dir.listFiles();
				for (int i = 0; i < files.length; i++) {
					if (files[i].isDirectory()) {
						size += getDirSize(files[i]);
					} else {
						size += files[i].length();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return size;
	}

	// 获取外部缓存路径
	public static String getExternalCachePath() {
		File externalCacheDir = MyApp.getAppContext().getExternalCacheDir();
		File cachePath = new File(externalCacheDir + File.separator);
		if (!cachePath.exists()) {
			cachePath.mkdirs();
		}
		return cachePath + File.separator;
	}

	/**
	 * 格式化文件大小, 保留两位小数
	 */
	public static String formatSize(double size) {
		// Picks the largest 1024-based unit whose value is at least 1 and rounds half-up to two
		// places. For example, 1536 gives "1.50K" and 5242880 gives "5.00M". Sizes below 1 KB
		// still show in K, so 512 gives "0.50K".
		String str = null;
		double kb = size / 1024;
		double mb = kb / 1024;
		if (mb < 1) {
			BigDecimal decimal = new BigDecimal(Double.toString(kb));
			str = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
		} else {
			double gb = mb / 1024;
			if (gb < 1) {
				BigDecimal decimal = new BigDecimal(Double.toString(mb));
				str = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
			} else {
				double tb = gb / 1024;
				if (tb < 1) {
					BigDecimal decimal = new BigDecimal(Double.toString(gb));
					str = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
				} else {
					BigDecimal decimal = new BigDecimal(tb);
					str = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "T";
				}
			}
		}
		return str;
	}

	/**
	 * Sums the bdxqb root folder, the internal cache and the external cache. Calling
	 * getAppRootPath here creates the root folder if it is absent.
	 */
	public static String getTotalCacheSize(Context context) {
		// 获取App根目录（sdcard/bdxqb）大小
		long ownSize = getDirSize(new File(getAppRootPath()));
		// 获取内部缓存大小
		long cache = getDirSize(context.getCacheDir());
		// 获取外部缓存大小
		long exterCache = getDirSize(context.getExternalCacheDir());
		long totalSize = ownSize + cache + exterCache;
		return CacheUtils.formatSize(totalSize);
	}

	// 获取外部文件路径
	public static String getExternalFilesPath(String name) {
		File externalFilesDir = MyApp.getAppContext().getExternalFilesDir(name);
		File filesPath = new File(externalFilesDir + File.separator);
		if (!filesPath.exists()) {
			filesPath.mkdirs();
		}
		return filesPath + File.separator;
	}

	// 获取App根目录
	public static String getAppRootPath() {
		File sdcardPath = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "bdxqb" + File.separator);
		if (!sdcardPath.exists()) {
			sdcardPath.mkdirs();
		}
		return sdcardPath + File.separator;
	}

	// 清除缓存路径
	public static void clearCache(Context context) {
		FileUtils.deleteDir(context.getCacheDir()); // data/data/包名/cache
		FileUtils.deleteDir(context.getExternalCacheDir()); // sdcard/Android/data/包名/cache
		// getAppRootPath recreates the root folder if it is missing before the path is passed for
		// deletion.
		FileUtils.deleteDir(new File(getAppRootPath())); // sdcard/bdxqb
	}

	public static String getApkPath() {
		File apkPath = new File(getAppRootPath() + "apk" + File.separator);
		if (!apkPath.exists()) {
			apkPath.mkdirs();
		}
		return apkPath + File.separator;
	}

	/**
	 * Unlike the other getters, this one does not create the folder, so callers must create it
	 * before writing.
	 */
	public static String getPicturesPath() {
		return Environment.getExternalStorageDirectory() + File.separator +
				Environment.DIRECTORY_PICTURES + File.separator + "bdxqb" + File.separator;
	}

	// 获取缩略图存放路径
	public static String getThumbPath() {
		// thumb lies under the external cache folder, so it and the video folder below it are
		// counted in getTotalCacheSize's external cache size. They are also inside the folder
		// clearCache passes to FileUtils.deleteDir.
		File thumbPath = new File(getExternalCachePath() + "thumb" + File.separator);
		if (!thumbPath.exists()) {
			thumbPath.mkdirs();
		}
		return thumbPath + File.separator;
	}

	// 获取视频存放路径
	public static String getVideoPath() {
		File videoPath = new File(getThumbPath() + "video" + File.separator);
		if (!videoPath.exists()) {
			videoPath.mkdirs();
		}
		return videoPath + File.separator;
	}

	// 获取列表数据存放路径
	public static String getListDataPath() {
		String listDataPath = getExternalFilesPath("listData") + File.separator;
		File videoPath = new File(listDataPath);
		if (!videoPath.exists()) {
			videoPath.mkdirs();
		}
		return listDataPath;
	}
}
