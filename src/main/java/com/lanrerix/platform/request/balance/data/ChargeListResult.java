/*
 * Result of RequestChargeList: code and msg from the reply, and a list that stays null when the
 * reply has no data array.
 */
package com.lanrerix.platform.request.balance.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 充值套餐列表
 */
public class ChargeListResult extends CommonResult {
	public int code;
	public String msg;
	public ArrayList<ChargeItem> list;
}
