/*
 * Holds goods filtered by price as ActivityAreaModel entries, the same model used by the
 * activity-section goods lists.
 */
package com.lanrerix.platform.request.market.exchange.data;

import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.client.model.ActivityAreaModel;

import java.util.ArrayList;

/**
 * 价格筛选结果
 */
public class PriceScreeningItem extends CommonResult {
	public int code;
	public String msg;
	public ArrayList<ActivityAreaModel> goodslist;
}
