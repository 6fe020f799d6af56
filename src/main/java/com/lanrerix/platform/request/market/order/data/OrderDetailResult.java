/*
 * Holds one order's detail as written by RequestOrderDetail: the reply code and msg as strings,
 * the order fields, an OrderAddress and the list of ordered goods.
 */
package com.lanrerix.platform.request.market.order.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 订单详情
 *
 */
public class OrderDetailResult extends CommonResult
{
	public String msg;
	public String code;
	
	public String id;
	public String weid;
	public String from_user;
	public String ordersn;
	public String price;
	public String status;
	public String sendtype;
	public String paytype;
	public String transid;
	public String goodstype;
	public String remark;
	public String addressid;
	public String expresscom;
	public String expresssn;
	public String express;
	public String goodsprice;
	public String dispatch;
	public String createtime;
	public String shop_type;
	public String belong_to_weid;
	public String exchange_code;
	public String wechatsName;
	
	public OrderAddress address;
	
	public String dispatchprice;
	
	/**
	 * Null until RequestOrderDetail finds a data|goodsList array in the reply; empty only when
	 * that array itself is empty.
	 */
	public ArrayList<MyOrderChildren> goodslist;
	
}
