/*
 * Opens a URL in the app the system picks for it.
 */
package com.lanrerix.platform.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 界面跳转工具
 */
public class ActivityUtil {

	/** 用系统程序打开地址 */
	public static void openUrlBySystem(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// NEW_TASK lets a non-Activity context, such as the application, start the activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
