/*
 * Reply to confirming a payment, carrying only code and msg.
 */
package com.lanrerix.platform.request.shopcart.order.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 微信支付确认结果
 */
public class WXPlayItem extends CommonResult {
	public int code;
	public String msg;
}
