/*
 * Holds a reply's code and msg and a list of MemberNum count records, which is null until set.
 */
package com.lanrerix.platform.request.distribution.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 会员统计
 */
public class MenberStatisticsResult extends CommonResult {
	public int code;
	public String msg;
	public ArrayList<MemberNum> membernumList;
}
