/*
 * Converts between epoch milliseconds, formatted strings and Date objects with SimpleDateFormat,
 * and renders Chinese "time ago" text. A new formatter is built on every call, so no formatter is
 * shared between calls.
 */
package com.bd.xqb.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
	public static long currentTimestamp() {
		// Returns seconds, not milliseconds, since the epoch; createComment uses this value for
		// create_time.
		return System.currentTimeMillis() / 1000;
	}

	public static long parseToMillis(String sDate, String pattern) {
		SimpleDateFormat simpleFormat = new SimpleDateFormat(pattern);
		// Stays 0 when the text does not match the pattern.
		long time = 0;
		try {
			time = simpleFormat.parse(sDate).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	public static String friendlyTime(long time) {
		String ftime = null;
		// Formatting and then parsing back drops the milliseconds, so delta is counted from the
		// whole second.
		String sDate = formatTime(time, "yyyy-MM-dd HH:mm:ss");
		Date date = parseDateTime(sDate);
		if (date != null) {
			/** 取当前时间 */
			Calendar cal = Calendar.getInstance();
			/** 秒单位 */
			long delta = (cal.getTimeInMillis() - date.getTime()) / 1000;
			// Years and months are fixed at 365 and 30 days, and counts are truncated. A delta of
			// 7200 s gives "2小时前", while exactly 3600 s is not over an hour and gives "60分钟前". A
			// future time gives a negative delta and "1秒前".
			if (delta > 60 * 60 * 24 * 365)/** 大于1年 */
				ftime = (int) (delta / (60 * 60 * 24 * 365)) + "年前";
			else if (delta > 60 * 60 * 24 * 30)/** 大于1个月 */
				ftime = (int) (delta / (60 * 60 * 24 * 30)) + "月前";
			else if (delta > 60 * 60 * 24)/** 大于1天 */
				ftime = (int) (delta / (60 * 60 * 24)) + "天前";
			else if (delta > 60 * 60)/** 大于1小时 */
				ftime = (int) (delta / (60 * 60)) + "小时前";
			else if (delta > 60)
				ftime = (int) (delta / (60)) + "分钟前";
			else if (delta > 1)
				ftime = delta + "秒前";
			else
				ftime = "1秒前";
		}
		return ftime;
	}

	public static String formatTime(long millis, String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		return sdf.format(new Date(millis));
	}

	public static Date parseDateTime(String sDate) {
		if (sDate != null) {
			SimpleDateFormat sdfDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = null;
			try {
				date = sdfDateTime.parse(sDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return date;
		}
		return null;
	}

	public static String formatTimeLocale(long millis, String pattern) {
		// Locale.CHINA fixes localized month and weekday names whatever the device locale, unlike
		// formatTime, which uses the default locale.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
		return sdf.format(new Date(millis));
	}
}
