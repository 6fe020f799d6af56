/*
 * Reply to deleting an address: code, msg, the id and an info text.
 */
package com.lanrerix.platform.request.shopcart.address.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 删除地址结果
 */
public class DeleteAddressItem extends CommonResult {
	public int code;
	public String msg;
	public String id;
	public String info;
}
