/*
 * Logs under one tag, and only after initLogger(true); until then debug is false and nothing is
 * written.
 */
package com.belnorex.frame.util;

import android.util.Log;

/**
 * 日志，仅调试包输出
 */
public class LogUtil {

	private static final String TAG = "belnorex";
	private static boolean debug;

	public static void initLogger(boolean isDebug) {
		debug = isDebug;
	}

	public static void d(String msg) {
		if (debug) {
			Log.d(TAG, String.valueOf(msg));
		}
	}
}
