/*
 * Filled by RequestQuickPay. code stays 0 and the payment strings stay null when the reply has no
 * data object.
 */
package com.lanrerix.platform.request.balance.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 充值下单：微信支付的预支付参数
 */
public class QuickPayResult extends CommonResult {
	public int code;
	public String msg;
	public String prepayid;
	public String noncestr;
	public String timestamp;
	public String packageValue;
}
