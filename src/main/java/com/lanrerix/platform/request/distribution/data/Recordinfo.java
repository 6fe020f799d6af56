/*
 * One record holding order time, coin, money and status, all as text.
 */
package com.lanrerix.platform.request.distribution.data;

/**
 * 兑现记录条目
 */
public class Recordinfo {
	public String ordertime;
	public String coin;
	public String money;
	public String status;
}
