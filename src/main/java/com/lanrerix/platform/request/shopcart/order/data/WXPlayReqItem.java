/*
 * Payment parameters of one order as strings; packageValue holds the reply's package key, which is
 * a Java keyword.
 */
package com.lanrerix.platform.request.shopcart.order.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 订单的微信支付参数（填入 PayReq）
 */
public class WXPlayReqItem extends CommonResult {
	public int code;
	public String msg;
	public String appid;
	public String partnerid;
	public String prepayid;
	public String noncestr;
	public String timestamp;
	public String packageValue;
	public String sign;
}
