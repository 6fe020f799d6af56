/*
 * One charge package held as text: id, title and price, filled by RequestChargeList.
 */
package com.lanrerix.platform.request.balance.data;

/**
 * 充值套餐
 */
public class ChargeItem {
	public String id;
	public String title;
	public String price;
}
