/*
 * Reply to setting a default address, carrying only code and msg.
 */
package com.lanrerix.platform.request.shopcart.address.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 设为默认地址结果
 */
public class DefaultAddressItem extends CommonResult {
	public int code;
	public String msg;
}
