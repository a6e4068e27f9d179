/*
 * Builds mention markup; for example, AtUser(7, "hi") gives [AT=7]hi[/AT].
 */
package com.belnorex.meng.util;

/**
 * 富文本跳转标记（ContentParse 解析）
 */
public class SkipUtil {

    /** @某人：[AT=userId]text[/AT]，点击打开该用户 */
    public static String AtUser(int userId, String text) {
        return "[AT=" + userId + "]" + text + "[/AT]";
    }
}
