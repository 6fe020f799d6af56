/*
 * Inherits every MerchantData field and adds one goods' title, two prices and credit, plus
 * businessArea.
 */
package com.lanrerix.platform.request.market.exchange.data;

/**
 * 商城搜索返回的商家：MerchantData 的字段加上商品与商圈
 */
public class ShopInfo extends MerchantData {
	public String goods_title;
	public String goods_marketprice;
	public String goods_productprice;
	public String goods_credit;
	public String businessArea;
}
