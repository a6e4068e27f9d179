/*
 * Passes JSON parsing and serialisation straight to the frame library's JsonUtil, keeping the same
 * names and arguments.
 */
package com.belnorex.meng.util;

import java.util.List;

public class JsonUtil {

    public static <T> T Json2T(String json, Class<T> clazz) {
        return com.belnorex.frame.util.JsonUtil.Json2T(json, clazz);
    }

    public static <T> List<T> Json2List(String json, Class<T> clazz) {
        return com.belnorex.frame.util.JsonUtil.Json2List(json, clazz);
    }

    public static String Object2Json(Object obj) {
        return com.belnorex.frame.util.JsonUtil.Object2Json(obj);
    }
}
