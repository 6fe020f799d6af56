/*
 * Reply to adding a merchant: code, msg, an info text and the weid.
 */
package com.lanrerix.platform.request.setting.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 添加商家结果
 */
public class AddMerchantItem extends CommonResult {
	public int code;
	public String msg;
	public String info;
	public String weid;
}
