/*
 * The checkout group for one merchant, keyed by weid, holding its goods lines and its money and
 * deduction fields as strings. Only ischeck is an int.
 */
package com.lanrerix.client.model;

import java.util.ArrayList;

/**
 * 结算时按商家分组（ischeck 1 为抵扣）
 */
public class OrderWechatsModel {
	public String weid;
	public String title;
	public String money;
	public String total;
	public String max_phone_fee;
	public String proportion_money;
	public String unit;
	public String dikou_money;
	public String is_valid;
	public String dikou_money_msg;
	public String dispatchprice;
	public ArrayList<OrderGoodsModel> ordergoodslist;
	public int ischeck;
}
