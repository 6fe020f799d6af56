/*
 * Plain public String fields with no behaviour. Every value, prices and counts included, is kept
 * as text and is null until set.
 */
package com.lanrerix.platform.request.ad.data;

/**
 * 广告/分类/商品条目
 */
public class AdItem {
	public String id;
	public String weid;
	public String name;
	public String title;
	public String thumb;
	public String imgurl;
	public String url;
	public String descriptions;
	public String description;
	public String enabled;
	public String isrecommand;
	public String parentid;
	public String shop_type;
	public String listtype;
	public String credit;
	public String marketprice;
	public String privateprice;
	public String viewcount;
	public String recount;
	public String sales;
	public String max_phone_fee;
	public String dikouMoney;
	public String gradeid;
}
