/*
 * Holds one exchange listing as parsed by RequestRecommendedBusinesses, every value kept as a
 * string.
 */
package com.lanrerix.platform.request.market.exchange.data;

public class RecommendedBusinesses {
	public String id;   //id
	public String credit;  //换购所用的币
	public String title;   //商家名字
	public String thumb;   //头像
	public String description;
	public String marketprice;   //换购商品价格
	public String productprice;   //市场售价
	public String viewcount;
	public String recount;
	public String shop_type;
	public String isdiscount;  //是否有优惠
	public String sales;
	public String weid;
}
