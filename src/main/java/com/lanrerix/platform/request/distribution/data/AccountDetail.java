/*
 * One account record in text fields, where even account_type is a string rather than a number.
 */
package com.lanrerix.platform.request.distribution.data;

/**
 * 单个账户（account_type 1 银行卡，2 支付宝）
 */
public class AccountDetail {
	public String id;
	public String account_no;
	public String account_name;
	public String account_type;
	public String realname;
	public String content;
}
