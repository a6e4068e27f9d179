/*
 * Reads device identifiers, the OS version and manifest meta-data. metaData never returns null: it
 * falls back to an empty Bundle, so lookups on a missing key give defaults instead of throwing.
 * Identifier getters give "" in place of null.
 */
package com.belnorex.frame.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.belnorex.frame.base.BaseApplication;

/**
 * 设备信息与 manifest meta-data
 */
public class SystemUtil {

	/** 渠道：manifest meta-data CHANNEL */
	public static String getAppMetaData(Context context) {
		Object channel = metaData(context).get("CHANNEL");
		// toString covers a CHANNEL given as either a string or a number in the manifest; a
		// missing value yields "".
		return channel == null ? "" : channel.toString();
	}

	public static int getMetaDataInteger(String key) {
		// Bundle.getInt returns 0 when the key is missing or does not hold an int.
		return metaData(BaseApplication.getInstance()).getInt(key);
	}

	public static String getUDID(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	public static String getMacAddress(Context context) {
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			return mac == null ? "" : mac;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getDevice() {
		return Build.MODEL;
	}

	public static String getOSVersion() {
		return Build.VERSION.RELEASE;
	}

	public static Bundle metaData(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null) {
				return info.metaData;
			}
		} catch (PackageManager.NameNotFoundException e) {
			// Logged only; control falls through to the empty Bundle below.
			e.printStackTrace();
		}
		return new Bundle();
	}
}
