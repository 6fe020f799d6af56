/*
 * Reply to adding or editing an address: code, msg and an info text.
 */
package com.lanrerix.platform.request.shopcart.address.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 新增/编辑地址结果
 */
public class EditorAddAddressItem extends CommonResult {
	public int code;
	public String msg;
	public String info;
}
