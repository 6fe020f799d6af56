/*
 * A user's orders as a list of MyOrder, alongside code and msg.
 */
package com.lanrerix.platform.request.market.order.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 我的订单
 */
public class MyOrderListResult extends CommonResult {
	public int code;
	public String msg;
	public ArrayList<MyOrder> myOrderlist;
}
