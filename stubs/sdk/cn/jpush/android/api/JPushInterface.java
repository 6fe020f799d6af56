// Stand-in for the JPush SDK's JPushInterface: there is no push service, so setup does nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
	}
}
