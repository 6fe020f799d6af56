/*
 * Holds a reply's code and msg and the list of Recordinfo entries.
 */
package com.lanrerix.platform.request.distribution.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 兑现记录
 */
public class RecordinfoResult extends CommonResult {
	public int code;
	public String msg;
	public ArrayList<Recordinfo> recordinfoList;
}
