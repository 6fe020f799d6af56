/*
 * Reply to submitting an order: code, msg and the new orderid.
 */
package com.lanrerix.platform.request.shopcart.order.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 提交订单结果：新订单的id
 */
public class SubmitOrdersItem extends CommonResult {
	public int code;
	public String msg;
	public String orderid;
}
