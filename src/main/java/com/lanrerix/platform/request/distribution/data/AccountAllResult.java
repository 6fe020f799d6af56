/*
 * Holds a reply's code and msg, a phone_fee_scale value as text, and a list of AccountDetail
 * entries.
 */
package com.lanrerix.platform.request.distribution.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 账户列表
 */
public class AccountAllResult extends CommonResult {
	public int code;
	public String msg;
	public String phone_fee_scale;
	public ArrayList<AccountDetail> accountdetailList;
}
