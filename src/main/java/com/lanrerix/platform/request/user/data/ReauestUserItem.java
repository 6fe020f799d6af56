/*
 * Holds one user record as public fields, nearly all strings, with no logic of its own beyond what
 * CommonResult supplies.
 */
package com.lanrerix.platform.request.user.data;

import com.lanrerix.platform.base.data.CommonResult;

public class ReauestUserItem extends CommonResult {
	public int code;
	public String msg;
	public String user_fee;
	public String expired_time;
	public String flow_num;
	public String flow_expire_time;
	public String phone_fee;
	public String phone_expired_fee;
	public String phone_expired_time;
	public String levle;
	public String discount_pay_notice;
	public String version;
	public String weid;

	public String platform;
	public String token;

	public String city;
	public String province;
	public String operator;

	public String createtime;// 创建时间
	public String from_user;
	public String mobile;
	public String id;
	public String from_user2;
	public String help_address;
	public String realname;
	public String top_id;

	/**
	 * Kept as a String like the other counts and amounts here, so callers must parse it before
	 * doing arithmetic.
	 */
	public String signDays;// 签到累计天数

	public String brand;
	public String state;

	public String salt;
	public String signStr; // 签到串

	public String register_mcids;
}
