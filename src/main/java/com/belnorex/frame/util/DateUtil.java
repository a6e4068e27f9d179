/*
 * Formats millisecond times with Locale.CHINA in the default time zone, and computes a completed
 * age in years.
 */
package com.belnorex.frame.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	/** 出生时间(毫秒) -> 周岁 */
	public static int birth2Age(long birth) {
		Calendar now = Calendar.getInstance();
		Calendar born = Calendar.getInstance();
		born.setTimeInMillis(birth);
		int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
		// month*100+day orders dates within a year; e.g. born March 15 (2*100+15=215), today March
		// 10 (210): 210 < 215, so the birthday is still ahead and one year is dropped. MONTH is
		// 0-based.
		if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH)
				< born.get(Calendar.MONTH) * 100 + born.get(Calendar.DAY_OF_MONTH)) {
			age--;
		}
		// A birth time in the future gives a negative difference, which is clamped to 0.
		return Math.max(age, 0);
	}

	public static String formatMMddHHmm(long time) {
		return format("MM-dd HH:mm", time);
	}

	public static String longToStrng(long time) {
		return format("yyyy-MM-dd", time);
	}

	public static String format(String pattern, long time) {
		// A new SimpleDateFormat on each call means no formatter instance is shared between
		// threads.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
	}
}
