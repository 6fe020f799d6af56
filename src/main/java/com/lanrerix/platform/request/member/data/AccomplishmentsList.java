/*
 * One performance row, with counts and times kept as strings and the phone number under moblie.
 */
package com.lanrerix.platform.request.member.data;

/**
 * 业绩条目
 */
public class AccomplishmentsList {
	public String id;
	public String moblie;
	public String expired_time;
	public String lastrechargetime;
	public String membercount;
	public String rechargecount;
}
