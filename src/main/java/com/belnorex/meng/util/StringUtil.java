/*
 * Forwards blank checks to the frame library's StringUtil, and adds a mainland mobile number check
 * and a null-safe trim for display.
 */
package com.belnorex.meng.util;

import java.util.regex.Pattern;

public class StringUtil {

    /**
     * The pattern is 1, then a digit from 3 to 9, then nine more digits, for 11 digits in all. A
     * second digit of 0 to 2 fails.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isBlank(String s) {
        return com.belnorex.frame.util.StringUtil.isBlank(s);
    }

    public static boolean isNotBlank(String s) {
        return com.belnorex.frame.util.StringUtil.isNotBlank(s);
    }

    /** 大陆手机号：1 开头 11 位 */
    public static boolean isMobileNO(String s) {
        // The input is trimmed first, so surrounding spaces don't fail the match.
        return s != null && MOBILE.matcher(s.trim()).matches();
    }

    /** 显示前整理内容：null 为空串，去掉首尾空白 */
    public static String contentFilter(String content) {
        return content == null ? "" : content.trim();
    }
}
