/*
 * Holds a shop name in wechatsName plus a list of RecommendedBusinesses entries kept in rblsit.
 */
package com.lanrerix.platform.request.market.exchange.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 换购商家列表
 */
public class RecommendedBusinessesItem extends CommonResult {
	public int code;
	public String msg;
	public String wechatsName;
	public ArrayList<RecommendedBusinesses> rblsit;
}
