/*
 * Result of RequestGoldDetails: code, msg and the history entries. list stays null when data is
 * absent or is not an array.
 */
package com.lanrerix.platform.request.balance.data;

import com.lanrerix.client.model.GoldDetailsModel;
import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 金币明细
 */
public class GoldDetailsResult extends CommonResult {
	public int code;
	public String msg;
	public ArrayList<GoldDetailsModel> list;
}
