/*
 * Holds only the numeric code and the text message of a reply.
 */
package com.lanrerix.platform.request.distribution.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 账户设置结果
 */
public class AccountResult extends CommonResult {
	public int code;
	public String msg;
}
