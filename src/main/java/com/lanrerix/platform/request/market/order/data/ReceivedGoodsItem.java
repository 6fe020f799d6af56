/*
 * Carries only code and msg for a confirm-receipt call.
 */
package com.lanrerix.platform.request.market.order.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 确认收货结果
 */
public class ReceivedGoodsItem extends CommonResult {
	public int code;
	public String msg;
}
