/*
 * Filled by RequestActivityArea; arealist is null when the response lacks data, because parseGoods
 * returns null in that case.
 */
package com.lanrerix.platform.request.market.home.data;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 活动专区商品
 */
public class ActivityAreaItem extends CommonResult {
	public int code;
	public String msg;
	public ArrayList<ActivityAreaModel> arealist;
}
