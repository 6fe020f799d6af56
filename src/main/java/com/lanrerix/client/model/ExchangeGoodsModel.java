/*
 * Holds only the title of one locally supplied points-mall item.
 */
package com.lanrerix.client.model;

/**
 * 积分商城商品（本地数据）
 */
public class ExchangeGoodsModel {
	public String title;
}
