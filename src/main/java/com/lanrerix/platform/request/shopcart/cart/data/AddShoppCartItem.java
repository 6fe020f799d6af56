/*
 * Reply to adding to the cart, carrying only code and msg.
 */
package com.lanrerix.platform.request.shopcart.cart.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 加入购物车结果
 */
public class AddShoppCartItem extends CommonResult {
	public int code;
	public String msg;
}
