/*
 * One distribution level as plain text fields, including three commission values and several coin
 * and count figures, all kept as strings.
 */
package com.lanrerix.platform.request.distribution.data;

/**
 * 分销等级
 */
public class Gradinfo {
	public String code;
	public String name;
	public String thumb;
	public String commission1;
	public String commission2;
	public String commission3;
	public String goldcoin;
	public String invitationcoin;
	public String flow_num;
	public String phone_num;
	public String isbecomebusiness;
	public String desc;
}
