/*
 * Shared by RequestShopLogin and RequestShopMy; only the login request sets token.
 */
package com.lanrerix.platform.request.market.user.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 商户登录结果
 */
public class MaketAuthResult extends CommonResult {
	public int code;
	public String msg;
	public String token;
	public String business_name;
}
