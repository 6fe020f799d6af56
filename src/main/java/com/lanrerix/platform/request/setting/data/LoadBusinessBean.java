/*
 * Merchant list reply holding code, msg and the merchants as SJBean entries in beans.
 */
package com.lanrerix.platform.request.setting.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 商家列表
 */
public class LoadBusinessBean extends CommonResult {
	public int code;
	public String msg;
	public ArrayList<SJBean> beans;
}
