/*
 * Plain holder for a shop record: the same store keys RequestShop reads for each shop, plus a
 * business category id, all as strings.
 */
package com.lanrerix.platform.request.market.exchange.data;

public class MerchantData {
	
    public String address;
	
	public String city;
	
	public String consumer_price;
	
	public String displayorder;
	
	public String distance;
	
	public String is_credit;
	
	public String is_dikou;
	
	public String is_discount;
	
	public String max_phone_fee;
	
	public String name;
	
	public String proportion_money;
	
	public String star;
	
	public String status;
	
	public String thumb;
	
	public String uid;
	
	public String weid;

	/**
	 * 商家类型
	 */
	public String business_category_id;
}
