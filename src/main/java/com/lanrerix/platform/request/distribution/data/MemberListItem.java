/*
 * Holds a reply's code and msg along with the memberlist entries, which stay null until assigned.
 */
package com.lanrerix.platform.request.distribution.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 会员列表
 */
public class MemberListItem extends CommonResult {
	public int code;
	public String msg;
	public ArrayList<MemberList> memberlist;
}
