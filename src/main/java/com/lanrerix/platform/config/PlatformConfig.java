/*
 * Stores and reads typed settings in one private SharedPreferences file, which it reaches through
 * the Application held by BaseApplication. Because of that, calls made before that Application's
 * onCreate fail.
 */
package com.lanrerix.platform.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrerix.platform.BaseApplication;

/**
 * 平台配置，保存在应用的 SharedPreferences 中
 */
public class PlatformConfig {

	private static SharedPreferences prefs() {
		return BaseApplication.getInstance().getSharedPreferences("platform_config", Context.MODE_PRIVATE);
	}

	public static void setValue(String key, String value) {
		// apply writes to disk in the background, but later reads see the new value at once.
		prefs().edit().putString(key, value).apply();
	}

	public static void setValue(String key, boolean value) {
		prefs().edit().putBoolean(key, value).apply();
	}

	public static void setValue(String key, int value) {
		prefs().edit().putInt(key, value).apply();
	}

	/**
	 * Missing keys read as an empty string, 0 or false. Use hasValue to tell a stored default
	 * apart from a key that was never set.
	 */
	public static String getString(String key) {
		return prefs().getString(key, "");
	}

	public static int getInt(String key) {
		return prefs().getInt(key, 0);
	}

	public static boolean getBoolean(String key) {
		return prefs().getBoolean(key, false);
	}

	public static boolean hasValue(String key) {
		return prefs().contains(key);
	}
}
