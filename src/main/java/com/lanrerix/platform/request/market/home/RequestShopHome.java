/*
 * Loads everything for a shop's home page in one GET to the shop_home action, keyed by shop_type
 * and weid. parseData fills a ShopHomeItem with three plain strings from data, then the carousel,
 * category, special-topic and recommended-goods lists. The carousel and category parsers are
 * public statics here, the goods list reuses RequestActivityArea.parseGoods, and the special list
 * is parsed inline. Each list stays null when its entry is missing.
 */
package com.lanrerix.platform.request.market.home;

import com.lanrerix.client.model.HomeCategoryModel;
import com.lanrerix.client.model.HomeSpecialModel;
import com.lanrerix.client.model.HomeTopModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.home.data.ShopHomeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 【商户首页】
 * 参数：shop_type:商品类型; weid:店铺id
 * 返回：wechatsName 店名, ads, zhuanxianpeizi 是否配置专线, top 轮播广告, category 分类, special 专题, goods 推荐商品
 */
public class RequestShopHome extends BaseRequest<ShopHomeItem> {

	public String shop_type, weid;

	public RequestShopHome(IReturnCallback<ShopHomeItem> callBack) {
		super(callBack);
	}

	@Override
	protected ShopHomeItem getResultObj() {
		return new ShopHomeItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10:8082/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("shop_type", shop_type);
		request.addParam("weid", weid);
	}

	@Override
	protected void parseData(ShopHomeItem result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// wechatsName, ads and zhuanxianpeizi are copied as strings without conversion, so the
			// caller must interpret a flag such as zhuanxianpeizi.
			result.wechatsName = resultItem.getString("data|wechatsName");
			result.ads = resultItem.getString("data|ads");
			result.zhuanxianpeizi = resultItem.getString("data|zhuanxianpeizi");
			result.homeTopList = parseTop(resultItem.getItems("data|top"));
			result.homecategoryList = parseCategory(resultItem.getItems("data|category"));

			// Following the same null rule as the helpers, specialist is created only when
			// data|special exists.
			List<BaseItem> speciallist = resultItem.getItems("data|special");
			if (speciallist != null) {
				result.specialist = new ArrayList<HomeSpecialModel>();
				for (BaseItem item : speciallist) {
					HomeSpecialModel special = new HomeSpecialModel();
					special.title = item.getString("title");
					special.thumb = item.getString("thumb");
					special.advname = item.getString("advname");
					result.specialist.add(special);
				}
			}
			// Home-page goods go through the same ActivityAreaModel mapping as activity-section
			// goods.
			result.homeproductList = RequestActivityArea.parseGoods(resultItem.getItems("data|goods"));
		}
	}

	/** 轮播广告，无数据时为 null */
	public static ArrayList<HomeTopModel> parseTop(List<BaseItem> list) {
		// Null input gives null output; otherwise the method returns one HomeTopModel per entry,
		// in order.
		if (list == null) {
			return null;
		}
		ArrayList<HomeTopModel> toplist = new ArrayList<HomeTopModel>();
		for (BaseItem item : list) {
			HomeTopModel top = new HomeTopModel();
			top.title = item.getString("title");
			top.thumb = item.getString("thumb");
			// link is kept exactly as the raw string the server sends.
			top.link = item.getString("link");
			toplist.add(top);
		}
		return toplist;
	}

	/** 分类，无数据时为 null */
	public static ArrayList<HomeCategoryModel> parseCategory(List<BaseItem> list) {
		// Null input returns null, matching parseTop.
		if (list == null) {
			return null;
		}
		ArrayList<HomeCategoryModel> categorylist = new ArrayList<HomeCategoryModel>();
		for (BaseItem item : list) {
			HomeCategoryModel category = new HomeCategoryModel();
			category.id = item.getString("id");
			category.weid = item.getString("weid");
			category.name = item.getString("name");
			// title is filled from the same name key as name, so after parsing both fields hold
			// the same value.
			category.title = item.getString("name");
			category.thumb = item.getString("thumb");
			category.parentid = item.getString("parentid");
			category.shop_type = item.getString("shop_type");
			categorylist.add(category);
		}
		return categorylist;
	}

	@Override
	protected String getTypeURL() {
		return "?act=shop_home&";
	}
}
