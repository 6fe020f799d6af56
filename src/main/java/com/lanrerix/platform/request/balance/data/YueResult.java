/*
 * Plain data holder extending CommonResult, with public string fields for remaining coins, the
 * monthly package period, expiry and call time, plus msg and an integer code.
 */
package com.lanrerix.platform.request.balance.data;

import com.lanrerix.platform.base.data.CommonResult;

public class YueResult extends CommonResult {
	// 剩余金币币
	public String user_fee;
	// 限时包月有效期，为0表示没有包月，天数
	public String phone_fee;
	// 限时包月到期时间，显示年月日即可
	public String phone_expired_time;
	// 限时包月可拨打总时间
	public String expired_time;
	public String msg;
	public int code;
}
