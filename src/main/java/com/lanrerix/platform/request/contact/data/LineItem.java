/*
 * Carries a reply's code and msg together with one line's fields as text and liststr, a list of
 * strings. The fields start as null and code starts as 0.
 */
package com.lanrerix.platform.request.contact.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 专线信息
 */
public class LineItem extends CommonResult {
	public int code;
	public String msg;
	public String id;
	public String weid;
	public String name;
	public String displayorder;
	public String status;
	public String thumb;
	public String type;
	public ArrayList<String> liststr;
}
