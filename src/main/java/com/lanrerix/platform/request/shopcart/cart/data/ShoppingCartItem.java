/*
 * Cart reply filled by RequestShoppingCart: code, msg, the count and money totals as strings, and
 * the rows in cartlist.
 */
package com.lanrerix.platform.request.shopcart.cart.data;

import com.lanrerix.client.model.OrderGoodsModel;
import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 购物车：商品行、件数合计、金额合计
 */
public class ShoppingCartItem extends CommonResult {
	public int code;
	public String msg;
	public String total;
	public String money;
	public ArrayList<OrderGoodsModel> cartlist;
}
