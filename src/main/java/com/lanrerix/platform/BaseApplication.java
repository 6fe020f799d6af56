/*
 * Publishes the running Application through a static getter so static code, such as the settings
 * helper, can reach a Context without being handed one.
 */
package com.lanrerix.platform;

import android.app.Application;

/**
 * 平台层的 Application：保存应用实例，供配置等平台模块取用
 */
public class BaseApplication extends Application {

	private static BaseApplication instance;

	/**
	 * Returns null until onCreate has run.
	 */
	public static BaseApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		instance = this;
		super.onCreate();
	}
}
