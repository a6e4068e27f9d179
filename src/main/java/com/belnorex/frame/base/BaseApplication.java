/*
 * Keeps process-wide state in static fields: server addresses, package id, the installed version
 * code, last coordinates and the current user. onCreate stores the instance and reads versionCode,
 * and user() uses that instance to load the logged-in user lazily, so user() must not run before
 * onCreate.
 */
package com.belnorex.frame.base;

import android.app.Application;
import android.content.pm.PackageManager;

import com.belnorex.frame.dao.UserDao;
import com.belnorex.frame.model.UserModel;

/**
 * 应用基类：服务器地址、包信息、定位与当前用户
 */
public class BaseApplication extends Application {

	/** 服务器地址（manifest meta-data URL） */
	public static String PROXY_SERVER_URL;
	/** 广告服务器地址（manifest meta-data ADVERT_URL） */
	public static String ADVERT_URL;
	/** 渠道包id，同 F.PACKAGE_ID */
	public static String PACKAGE_ID = "40";
	public static int versionCode;
	public static double mLongitude;
	public static double mLatitude;

	private static BaseApplication instance;
	private static UserModel user;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		try {
			// If the package lookup throws, versionCode stays at its default 0, because the
			// exception is only printed.
			versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static BaseApplication getInstance() {
		return instance;
	}

	/**
	 * 当前登录用户，未缓存时从数据库读取
	 */
	public static UserModel user() {
		if (user == null) {
			user = UserDao.getInstance(instance).getUser();
		}
		return user;
	}

	public static void setUser(UserModel user) {
		BaseApplication.user = user;
	}
}
