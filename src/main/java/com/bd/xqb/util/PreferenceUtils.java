/*
 * Stores and reads int, String and boolean values in one private SharedPreferences file named
 * "XQBREFERENCE", fetched through the given context on each call. Writes use commit, whose success
 * result is ignored.
 */
package com.bd.xqb.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
	private static String preferenceName = "XQBREFERENCE";
	private static int mode = Context.MODE_PRIVATE;

	public static void putInt(Context ctx, String key, int value) {
		SharedPreferences sharedPreferences = getSharedPreferences(ctx);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(key, value);
		// commit writes synchronously, so the calling thread waits until the value is on disk.
		editor.commit();
	}

	public static int getInt(Context ctx, String key, int defaultValue) {
		SharedPreferences sharedPreferences = getSharedPreferences(ctx);
		return sharedPreferences.getInt(key, defaultValue);
	}

	public static void putString(Context ctx, String key, String value) {
		SharedPreferences sharedPreferences = getSharedPreferences(ctx);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static String getString(Context ctx, String key, String defaultValue) {
		SharedPreferences sharedPreferences = getSharedPreferences(ctx);
		return sharedPreferences.getString(key, defaultValue);
	}

	public static void putBoolean(Context ctx, String key, boolean value) {
		SharedPreferences sharedPreferences = getSharedPreferences(ctx);
		SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}

	public static boolean getBoolean(Context ctx, String key, boolean defaultValue) {
		SharedPreferences sharedPreferences = getSharedPreferences(ctx);
		return sharedPreferences.getBoolean(key, defaultValue);
	}

	/**
	 * Every method uses this one name and mode, so keys from all callers share one namespace.
	 */
	private static SharedPreferences getSharedPreferences(Context ctx) {
		return ctx.getSharedPreferences(preferenceName, mode);
	}

	/**
	 * Same as the three-argument getString with "" as the default, so a missing key and a stored
	 * empty string look the same.
	 */
	public static String getString(Context ctx, String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(ctx);
		return sharedPreferences.getString(key, "");
	}
}
