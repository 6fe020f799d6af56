/*
 * Holds only a reply's numeric code and its text message.
 */
package com.lanrerix.platform.request.distribution.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 收藏/升级结果
 */
public class DistributionInfoResult extends CommonResult {
	public int code;
	public String msg;
}
