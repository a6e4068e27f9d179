package com.belnorex.meng.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isBlank(String s) {
        return com.belnorex.frame.util.StringUtil.isBlank(s);
    }

    public static boolean isNotBlank(String s) {
        return com.belnorex.frame.util.StringUtil.isNotBlank(s);
    }

    /** 大陆手机号：1 开头 11 位 */
    public static boolean isMobileNO(String s) {
        return s != null && MOBILE.matcher(s.trim()).matches();
    }

    /** 显示前整理内容：null 为空串，去掉首尾空白 */
    public static String contentFilter(String content) {
        return content == null ? "" : content.trim();
    }

    /** 去掉正则特殊字符（用于高亮匹配） */
    public static String replaceAll(String s) {
        return s == null ? null : s.replaceAll("[\\\\^$.|?*+()\\[\\]{}]", "");
    }

    /** 把 text 中所有 key（不区分大小写）标成 color */
    public static void richText(TextView textView, String text, String key, int color) {
        if (text == null || isBlank(key)) {
            return;
        }
        SpannableString span = new SpannableString(text);
        Matcher m = Pattern.compile(key, Pattern.CASE_INSENSITIVE).matcher(text);
        while (m.find()) {
            span.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }
}
