/*
 * Result of RequestMerchantList; merchantitem stays null when the response carries no data list.
 */
package com.lanrerix.platform.request.market.exchange.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 某经营类别的商家
 */
public class MerchantListItem extends CommonResult {
	public int code;
	public String msg;
	public ArrayList<MerchantData> merchantitem;
}
