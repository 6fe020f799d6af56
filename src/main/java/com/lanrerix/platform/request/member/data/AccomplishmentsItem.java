/*
 * An agent's performance records as a list of AccomplishmentsList entries.
 */
package com.lanrerix.platform.request.member.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 代理商业绩
 */
public class AccomplishmentsItem extends CommonResult {
	public int code;
	public String msg;
	public ArrayList<AccomplishmentsList> list;
}
