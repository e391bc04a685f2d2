/*
 * Wraps a single shared Gson for JSON conversion and adds small string helpers. These cover safe
 * int parsing, comma joining and splitting, reading a project_id query value, and turning relative
 * paths into full URLs under the API site root.
 */
package com.bd.xqb.util;

import android.text.TextUtils;

import com.debug.log.DebugLog;
import com.bd.xqb.api.ApiUrl;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

public class JsonUtils {
	/**
	 * Null or non-numeric text, such as "12a", gives 0, since Integer.parseInt throws
	 * NumberFormatException for both.
	 */
	public static int parseIntOrZero(String s) {
		int i = 0;
		try {
			i = Integer.parseInt(s);
		} catch (NumberFormatException ignored) {
		}
		return i;
	}

	private static Gson getGson() {
		return GsonHolder.gson;
	}

	public static <T> T fromJson(JsonReader reader, Type typeOfT) {
		return getGson().fromJson(reader, typeOfT);
	}

	public static <T> T fromJson(String json, Class<T> classOfT) {
		return getGson().fromJson(json, classOfT);
	}

	public static <T> T fromJson(String json, Type typeOfT) {
		return getGson().fromJson(json, typeOfT);
	}

	public static String toJson(Object src) {
		return getGson().toJson(src);
	}

	private static class GsonHolder {
		private static Gson gson = new Gson();
	}

	public static  String join(List<String> strData) {
		// Each item is prefixed with a comma and the leading comma is then removed, so ["a","b"]
		// gives "a,b" and an empty list gives "".
		String texts = "";
		for (String tmp : strData) {
			texts += "," + tmp;
		}
		if (texts.startsWith(","))
			texts = texts.substring(1);
		return texts;
	}

	public static List<String> split(String strData) {
		List<String> strList = null;
		// Null or empty input gives null rather than an empty list. String.split drops trailing
		// empty parts, so "a,b," gives [a, b] and "," gives no parts and hence null. The list from
		// Arrays.asList is fixed-size.
		if (!TextUtils.isEmpty(strData)) {
			String[] split = strData.split(",");
			if (split != null && split.length != 0) {
				strList = Arrays.asList(split);
			}
		}
		return strList;
	}

	/**
	 * Reads the digits between "project_id=" and the next "&", so "project_id=12&user_id=3" gives
	 * 12. Non-numeric text gives 0.
	 */
	public static long parseProjectId(String content) {
		long project_id = 0;
		if (content.contains("project_id=")) {
			int index = content.indexOf("project_id=");
			int end = content.indexOf("&", index);
			String texts = content.substring(index + "project_id=".length(), end < 0 ? content.length() : end);
			try {
				project_id = Long.parseLong(texts);
			} catch (NumberFormatException e) {
			}
			DebugLog.print(texts);
		}
		return project_id;
	}

	public static String toFullUrl(String s) {
		// null becomes "". Any value starting with "http", including https, passes unchanged;
		// other values get ApiUrl.siteRoot prepended, so "/img/1.png" becomes siteRoot +
		// "/img/1.png".
		if (s == null) {
			s = "";
		} else if (!s.startsWith("http")) {
			s = ApiUrl.siteRoot + s;
		}
		return s;
	}
}
