/*
 * One home-page carousel ad: title, thumbnail and link.
 */
package com.lanrerix.client.model;

/**
 * 首页轮播广告
 */
public class HomeTopModel {
	public String title;
	public String thumb;
	public String link;
}
