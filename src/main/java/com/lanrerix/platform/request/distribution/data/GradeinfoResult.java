/*
 * Holds code and msg, two text fields, and a list of Gradinfo levels that is null until set.
 */
package com.lanrerix.platform.request.distribution.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 分销商信息
 */
public class GradeinfoResult extends CommonResult {
	public int code;
	public String msg;
	public String gradecode;
	public String myOwnUrl;
	public ArrayList<Gradinfo> gradinfoList;
}
