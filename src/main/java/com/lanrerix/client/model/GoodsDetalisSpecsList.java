/*
 * One second-level spec value: its id, title and thumbnail.
 */
package com.lanrerix.client.model;

/**
 * 商品规格（二级）
 */
public class GoodsDetalisSpecsList {
	public String id;
	public String title;
	public String thumb;
}
