/*
 * One member entry holding image, user, mobile, grade name and age as text.
 */
package com.lanrerix.platform.request.distribution.data;

/**
 * 会员列表条目
 */
public class MemberList {
	public String headimage;
	public String from_user2;
	public String mobile;
	public String gradename;
	public String age;
}
