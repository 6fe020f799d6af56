/*
 * One goods line at checkout. The quantity (total), marketprice and totalprice are strings, so any
 * arithmetic has to parse them first.
 */
package com.lanrerix.client.model;

/**
 * 结算商品
 */
public class OrderGoodsModel {
	public String id;
	public String weid;
	public String goodsid;
	public String goodstype;
	public String from_user;
	public String total;
	public String optionid;
	public String marketprice;
	public String shop_type;
	public String optionname;
	public String title;
	public String thumb;
	public String unit;
	public String totalprice;
}
