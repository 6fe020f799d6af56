/*
 * Wraps shop search results as a list of ShopInfo, each a MerchantData with extra goods fields.
 */
package com.lanrerix.platform.request.market.exchange.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 商家搜索结果
 */
public class ShopListResult extends CommonResult {
	public int code;
	public String msg;
	public ArrayList<ShopInfo> shoplist;
}
