/*
 * Stores strings and booleans in one private SharedPreferences file. Each value is keyed by its
 * SpKey constant's name, so renaming a constant orphans the stored value. Writes use apply, which
 * is visible in memory at once and saved to disk asynchronously.
 */
package com.belnorex.frame.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belnorex.frame.base.BaseApplication;

/**
 * SharedPreferences 存取
 */
public class PropertiesUtil {

	/**
	 * Each constant's name() is the stored key, so these names act as a persistent format.
	 */
	public enum SpKey {
		ADVERT, APP_Version, FEED_AD, ISME, POPUP_AD, SEARCH_HOT, SEARCH_TAG_HISTORY, SEARCH_WORD, SIGN, YDY
	}

	private static final String NAME = "belnorex_config";
	private static final PropertiesUtil instance = new PropertiesUtil();

	public static PropertiesUtil getInstance() {
		return instance;
	}

	private SharedPreferences sp() {
		// Looked up on each call through the application; the framework returns the same instance
		// for the same name.
		return BaseApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public String getString(SpKey key, String def) {
		return sp().getString(key.name(), def);
	}

	public void setString(SpKey key, String value) {
		sp().edit().putString(key.name(), value).apply();
	}

	public boolean getBoolean(SpKey key, boolean def) {
		return sp().getBoolean(key.name(), def);
	}

	public void setBoolean(SpKey key, boolean value) {
		sp().edit().putBoolean(key.name(), value).apply();
	}

	public void remove(SpKey key) {
		sp().edit().remove(key.name()).apply();
	}
}
