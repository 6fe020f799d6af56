/*
 * One merchant in a list reply; all four fields are strings.
 */
package com.lanrerix.platform.request.setting.data;

/**
 * 商家
 */
public class SJBean {
	public String weid;
	public String type;
	public String level;
	public String name;
}
