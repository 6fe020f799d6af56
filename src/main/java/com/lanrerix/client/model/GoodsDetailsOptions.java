/*
 * One priced spec combination. Prices, stock and weight are strings, and specs joins spec ids, for
 * example 12_34.
 */
package com.lanrerix.client.model;

/**
 * 商品规格选项（specs 为规格 id 以 _ 相连）
 */
public class GoodsDetailsOptions {
	public String id;
	public String title;
	public String thumb;
	public String marketprice;
	public String productprice;
	public String costprice;
	public String stock;
	public String weight;
	public String specs;
}
