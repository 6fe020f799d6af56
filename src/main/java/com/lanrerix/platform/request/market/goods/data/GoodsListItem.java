/*
 * Holds a goods list together with its category menu, where each menu entry is a FreeExchangeMenu
 * of id and title.
 */
package com.lanrerix.platform.request.market.goods.data;

import com.lanrerix.client.model.GoodsListModel;
import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.request.market.interact.data.FreeExchangeMenu;

import java.util.ArrayList;

/**
 * 商品列表结果
 */
public class GoodsListItem extends CommonResult {
	public int code;
	public String msg;
	public ArrayList<FreeExchangeMenu> menuList;
	public ArrayList<GoodsListModel> goodsList;
}
