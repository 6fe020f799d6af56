/*
 * Holds one page of goods search results, with page recording which page it answers.
 * searchgoodslist uses the ActivityAreaModel type shared with other goods lists.
 */
package com.lanrerix.platform.request.market.exchange.data;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 商品搜索结果
 */
public class FreeExchangeSearchItem extends CommonResult {
	public int code;
	public String msg;
	/** 本结果所答的页码 */
	public String page;
	public ArrayList<ActivityAreaModel> searchgoodslist;
}
