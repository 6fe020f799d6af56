/*
 * Settlement reply: code and msg, the delivery address as flat fields from id to deleted, the
 * total and money as strings, and lists of send types, goods per shop in orderaddresslist, and
 * exchange goods in changelist.
 */
package com.lanrerix.platform.request.shopcart.order.data;

import com.lanrerix.client.model.ChangeGoodsModel;
import com.lanrerix.client.model.OrderWechatsModel;
import com.lanrerix.client.model.SendTypeModel;
import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 结算（立即购买）：收货地址、合计、配送方式、按商家分组的商品、换购商品
 */
public class OrderSettlementItem extends CommonResult {
	public int code;
	public String msg;
	public String id;
	public String weid;
	public String openid;
	public String realname;
	public String mobile;
	public String province;
	public String city;
	public String area;
	public String address;
	public String isdefault;
	public String deleted;
	public String total;
	public String money;
	public ArrayList<SendTypeModel> sendtypelist;
	public ArrayList<OrderWechatsModel> orderaddresslist;
	public ArrayList<ChangeGoodsModel> changelist;
}
