/*
 * Reads the application's manifest meta-data through the frame library's SystemUtil and forwards
 * two other lookups to it unchanged.
 */
package com.belnorex.meng.util;

import android.content.Context;

import com.belnorex.frame.base.BaseApplication;

/**
 * 读取 application 的 manifest meta-data
 */
public class SystemUtil {

    public static String getMetaDataString(String key) {
        Object value = com.belnorex.frame.util.SystemUtil.metaData(BaseApplication.getInstance()).get(key);
        // Any stored type is turned into text with toString, so an integer value comes back as its
        // digits. A missing key gives null.
        return value == null ? null : value.toString();
    }

    public static boolean getMetaDataBoolean(String key) {
        return com.belnorex.frame.util.SystemUtil.metaData(BaseApplication.getInstance()).getBoolean(key);
    }

    public static String getAppMetaData(Context context) {
        return com.belnorex.frame.util.SystemUtil.getAppMetaData(context);
    }

    public static String getUDID(Context context) {
        return com.belnorex.frame.util.SystemUtil.getUDID(context);
    }
}
