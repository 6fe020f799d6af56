/*
 * Public fields for one exchange item at checkout. Every value, prices and counts included, is a
 * string, and optionid and optionname identify the chosen spec option.
 */
package com.lanrerix.client.model;

/**
 * 结算时的换购商品
 */
public class ChangeGoodsModel {
	public String id;
	public String weid;
	public String credit;
	public String title;
	public String thumb;
	public String type;
	public String description;
	public String marketprice;
	public String productprice;
	public String viewcount;
	public String recount;
	public String shop_type;
	public String sendtype;
	public String belong_to_weid;
	public String optionname;
	public String optionid;
}
