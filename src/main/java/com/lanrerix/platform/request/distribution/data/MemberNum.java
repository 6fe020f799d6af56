/*
 * Member counts kept as text: one total and three per-level counts.
 */
package com.lanrerix.platform.request.distribution.data;

/**
 * 会员人数
 */
public class MemberNum {
	public String totalcount;
	public String vipcount1;
	public String vipcount2;
	public String vipcount3;
}
