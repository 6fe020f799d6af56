/*
 * One home-page feature entry: title, thumbnail and ad name.
 */
package com.lanrerix.client.model;

/**
 * 首页专题（折扣、新品、优惠）
 */
public class HomeSpecialModel {
	public String title;
	public String thumb;
	public String advname;
}
