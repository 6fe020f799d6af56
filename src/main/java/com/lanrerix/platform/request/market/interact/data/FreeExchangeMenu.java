/*
 * One goods category menu entry: an id and its title.
 */
package com.lanrerix.platform.request.market.interact.data;

/**
 * 商品分类菜单
 */
public class FreeExchangeMenu {
	public String id;
	public String title;
}
