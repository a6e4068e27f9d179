/*
 * Converts between ages, birth times and display strings, and measures the gap between two
 * millisecond times. The birth-to-age step and all formatting go to the frame library's DateUtil
 * of the same name. Day and minute gaps are computed here from the MINUTE and DAY constants.
 */
package com.belnorex.meng.util;

import java.util.Calendar;

public class DateUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long DAY = 24 * 60 * MINUTE;

    /** 年龄 -> 出生时间(毫秒)：今天往前 age 年 */
    public static long age2Birth(byte age) {
        Calendar c = Calendar.getInstance();
        // A negative age moves the date forward instead of back, and the time of day stays that of
        // now.
        c.add(Calendar.YEAR, -age);
        return c.getTimeInMillis();
    }

    public static int birth2Age(long birth) {
        return com.belnorex.frame.util.DateUtil.birth2Age(birth);
    }

    public static String formatMMddHHmm(long time) {
        return com.belnorex.frame.util.DateUtil.formatMMddHHmm(time);
    }

    /** 剩余天数（不足一天按一天），已过期为 0 */
    public static long getDaySub(long now, long end) {
        // Adding DAY - 1 before dividing rounds up. For example, 1 ms gives 1 day, exactly 24 h
        // gives 1, and 24 h plus 1 ms gives (2 * DAY) / DAY = 2.
        return end > now ? (end - now + DAY - 1) / DAY : 0;
    }

    /** end 与 now 相差的分钟数，end 在前为负 */
    public static long getMinutesSub(long now, long end) {
        // Integer division truncates toward zero, so 90 s ahead gives 1 and 90 s behind gives -1.
        return (end - now) / MINUTE;
    }

    /** 消息时间：今天 HH:mm，今年 MM-dd HH:mm，更早 yyyy-MM-dd */
    public static String getFormatTime(long time) {
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        String pattern;
        // The year is compared first because DAY_OF_YEAR alone would match the same date in
        // another year.
        if (now.get(Calendar.YEAR) != c.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) != c.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        return com.belnorex.frame.util.DateUtil.format(pattern, time);
    }

    public static String getyyyyMMdd(long time) {
        return com.belnorex.frame.util.DateUtil.format("yyyyMMdd", time);
    }
}
