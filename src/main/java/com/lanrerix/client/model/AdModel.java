/*
 * Public fields for one ad or entry: text, image URL or resource id, an open type, and an Intent.
 */
package com.lanrerix.client.model;

import android.content.Intent;

/**
 * 广告图/功能入口
 */
public class AdModel {
	public String title;
	public String name;
	public String url;
	public String thumb;
	public int resId;
	public int opentype;
	public Intent intent;
}
