/*
 * Result of RequestShopHome, holding the home page's strings and lists; each list RequestShopHome
 * fills is null when its data entry is missing.
 */
package com.lanrerix.platform.request.market.home.data;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.client.model.HomeCategoryModel;
import com.lanrerix.client.model.HomeSpecialModel;
import com.lanrerix.client.model.HomeTopModel;
import com.lanrerix.client.model.WechatsListModel;
import com.lanrerix.client.ui.membership.money.HomeRemwechatsModel;
import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 商户首页（积分商城首页同用）：轮播广告、分类、专题、商品、商家
 */
public class ShopHomeItem extends CommonResult {
	public int code;
	public String msg;
	public String wechatsName;
	public String ads;
	public String zhuanxianpeizi;
	public ArrayList<HomeTopModel> homeTopList;
	public ArrayList<HomeCategoryModel> homecategoryList;
	public ArrayList<HomeSpecialModel> specialist;
	public ArrayList<ActivityAreaModel> homeproductList;
	/**
	 * RequestShopHome does not set wechatsList or remwechatslist, so after that request both stay
	 * null.
	 */
	public ArrayList<WechatsListModel> wechatsList;
	public ArrayList<HomeRemwechatsModel> remwechatslist;
}
