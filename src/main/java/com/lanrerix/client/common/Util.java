package com.lanrerix.client.common;

import android.content.Context;
import android.content.Intent;

import com.lanrerix.client.ui.home.DetailsWebActivity;
import com.lanrerix.platform.request.market.interact.data.InteractionBodyModel;
import com.lanrerix.platform.utils.StringUtil;

/**
 * 界面共用的打开方式
 */
public class Util {

	/** 在 DetailsWebActivity 里打开 url（它没有标题栏，title 不用） */
	public static void openByWebView(Context context, String url, String title) {
		DetailsWebActivity.weburl = url;
		context.startActivity(new Intent(context, DetailsWebActivity.class));
	}

	/** 打开互动页的一个入口：有链接的在网页里打开 */
	public static void onAppClick(Context context, InteractionBodyModel item) {
		if (!StringUtil.isNullOrEmpty(item.url)) {
			openByWebView(context, item.url, item.title);
		}
	}
}
