/*
 * Holds only a reply's code and msg, which RequestCashCode fills.
 */
package com.lanrerix.platform.request.distribution.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 提现结果
 */
public class CashinfoResult extends CommonResult {
	public int code;
	public String msg;
}
