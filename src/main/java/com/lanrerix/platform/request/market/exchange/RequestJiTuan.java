/*
 * Loads the group mall home page. The caller sets weid, address, coordinates and page, exec sends
 * them with the token, and parseData splits data into top ads, categories, merchants and
 * recommended merchants. Parsing of the top ads and categories is delegated to RequestShopHome,
 * while both kinds of merchant are filled here by the same private fill method. Each list stays
 * null when its key under data is missing or is not an array.
 */
package com.lanrerix.platform.request.market.exchange;

import com.lanrerix.client.model.WechatsListModel;
import com.lanrerix.client.ui.membership.money.HomeRemwechatsModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.home.RequestShopHome;
import com.lanrerix.platform.request.market.home.data.ShopHomeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 【积分商城首页（集团）】
 * 参数：weid:集团id; address:所在城市; longitude、latitude:经纬度; page:商家页码
 * 返回：top 轮播广告, category 商家类别, wechats 商家, remwechats 推荐商家
 */
public class RequestJiTuan extends BaseRequest<ShopHomeItem> {

	/**
	 * buildParams reads these during exec, so set them first. Null values become empty parameters,
	 * so a missing longitude sends "longitude=".
	 */
	public String weid, address, longitude, latitude, page;

	public RequestJiTuan(IReturnCallback<ShopHomeItem> callBack) {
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
		request.addParam("weid", weid);
		request.addParam("address", address);
		request.addParam("longitude", longitude);
		request.addParam("latitude", latitude);
		// The parameters go out in the order token, weid, address, longitude, latitude, page.
		request.addParam("page", page);
	}

	@Override
	protected void parseData(ShopHomeItem result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// Each section is read on its own, so one missing section leaves only its own list
			// null while the others still fill.
			result.homeTopList = RequestShopHome.parseTop(resultItem.getItems("data|top"));
			result.homecategoryList = RequestShopHome.parseCategory(resultItem.getItems("data|category"));
			result.wechatsList = parseWechats(resultItem.getItems("data|wechats"));

			// Recommended merchants are handled the same way as ordinary ones, but the list uses
			// its own element type.
			List<BaseItem> remlist = resultItem.getItems("data|remwechats");
			if (remlist != null) {
				result.remwechatslist = new ArrayList<HomeRemwechatsModel>();
				for (BaseItem item : remlist) {
					HomeRemwechatsModel rem = new HomeRemwechatsModel();
					// fill takes a WechatsListModel, so HomeRemwechatsModel must be assignable to
					// it, and recommended merchants get the same sixteen fields as ordinary ones.
					fill(rem, item);
					result.remwechatslist.add(rem);
				}
			}
		}
	}

	/** 商家列表，无数据时为 null */
	public static ArrayList<WechatsListModel> parseWechats(List<BaseItem> list) {
		// Null in gives null out, while an empty array gives an empty list. Entries keep their
		// array order.
		if (list == null) {
			return null;
		}
		ArrayList<WechatsListModel> wechatslist = new ArrayList<WechatsListModel>();
		for (BaseItem item : list) {
			WechatsListModel wechats = new WechatsListModel();
			fill(wechats, item);
			wechatslist.add(wechats);
		}
		return wechatslist;
	}

	/**
	 * Copies sixteen keys as text. An absent key sets its field to null, overwriting any earlier
	 * value. Numbers such as distance come out through toString, so 1.5 becomes "1.5".
	 */
	private static void fill(WechatsListModel wechats, BaseItem item) {
		wechats.belong_to_weid = item.getString("belong_to_weid");
		wechats.uid = item.getString("uid");
		wechats.name = item.getString("name");
		wechats.thumb = item.getString("thumb");
		wechats.displayorder = item.getString("displayorder");
		wechats.status = item.getString("status");
		wechats.city = item.getString("city");
		wechats.address = item.getString("address");
		wechats.star = item.getString("star");
		wechats.consumer_price = item.getString("consumer_price");
		wechats.is_credit = item.getString("is_credit");
		wechats.max_phone_fee = item.getString("max_phone_fee");
		wechats.proportion_money = item.getString("proportion_money");
		wechats.is_dikou = item.getString("is_dikou");
		wechats.is_discount = item.getString("is_discount");
		wechats.distance = item.getString("distance");
	}

	@Override
	protected String getTypeURL() {
		return "?act=jituan&";
	}
}
