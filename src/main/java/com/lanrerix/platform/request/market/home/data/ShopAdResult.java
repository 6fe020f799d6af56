/*
 * Groups a shop's ads by integer type. adMap is created here as an empty map, so it is empty
 * rather than null when no ads arrive.
 */
package com.lanrerix.platform.request.market.home.data;

import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.request.ad.data.AdItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 商户广告，按广告类型（202..205）分组
 */
public class ShopAdResult extends CommonResult {
	public int code;
	public String msg;
	public HashMap<Integer, ArrayList<AdItem>> adMap = new HashMap<Integer, ArrayList<AdItem>>();
}
