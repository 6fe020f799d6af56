/*
 * A first-level spec whose second-level values are held in specsLists.
 */
package com.lanrerix.client.model;

import java.util.ArrayList;

/**
 * 商品规格（一级）
 */
public class GoodsDetailsSpecs {
	public String id;
	public String title;
	public String thumb;
	public ArrayList<GoodsDetalisSpecsList> specsLists;
}
