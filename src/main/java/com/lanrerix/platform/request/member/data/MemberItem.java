/*
 * Carries member profile, fee and share fields as public strings, plus its own msg and int code,
 * on top of what CommonResult holds; it has no logic.
 */
package com.lanrerix.platform.request.member.data;

import com.lanrerix.platform.base.data.CommonResult;

public class MemberItem extends CommonResult {
	public String	sex;
	public String	birthday;
	public String	weixin;
	public String	phone_fee;
	public String	exchange_fee;
	public String	recommended_fee;
	public String	from_user2;
	public String	headimage;
	public String	shareurl;
	public String	title;
	public String	desc;
	public String	url;
	public String	thumb;
	public String	msg;
	public int		code;
}
