/*
 * Public String fields for one product's details. Prices, sales and counts are all text, and each
 * field is null until assigned.
 */
package com.lanrerix.platform.request.ad.data;

/**
 * 商品详情
 */
public class GoodsDetails {
	public String id;
	public String weid;
	public String title;
	public String marketprice;
	public String productprice;
	public String costprice;
	public String description;
	public String content_url;
	public String sales;
	public String credit;
	public String share_url;
	public String type;
	public String max_phone_fee;
	public String share_urlopping;
	public String sendtype;
	public String address;
	public String phone;
	public String shopname;
	public String dikouMoney;
	public String gradeid;
}
