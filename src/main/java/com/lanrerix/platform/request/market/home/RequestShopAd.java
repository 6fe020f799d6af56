/*
 * Fetches a shop's adverts by weid and groups them by integer type into ShopAdResult.adMap.
 * buildParams sends the token and weid on a GET to the shop_ad action. parseData builds an AdItem
 * from each data entry and appends it to the list for its type, creating that list the first time
 * the type appears.
 */
package com.lanrerix.platform.request.market.home;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.ad.data.AdItem;
import com.lanrerix.platform.request.market.home.data.ShopAdResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 【商户广告】
 * 参数：weid:店铺id
 * 返回：广告列表，每条带 type（202 福利、203 购买、204 优惠券、205 特权）
 */
public class RequestShopAd extends BaseRequest<ShopAdResult> {

	public String weid;

	public RequestShopAd(IReturnCallback<ShopAdResult> callBack) {
		super(callBack);
	}

	@Override
	protected ShopAdResult getResultObj() {
		return new ShopAdResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10:8082/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("weid", weid);
	}

	@Override
	protected void parseData(ShopAdResult result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			List<BaseItem> list = resultItem.getItems("data");
			if (list != null) {
				for (BaseItem item : list) {
					AdItem ad = new AdItem();
					ad.id = item.getString("id");
					ad.weid = item.getString("weid");
					ad.title = item.getString("title");
					ad.thumb = item.getString("thumb");
					ad.url = item.getString("url");
					// type is read as an int so it can key the map, and any value read here gets
					// its own group, not only those named in the header.
					int type = item.getInt("type");
					// A new list is created only on a type's first occurrence, so ads keep their
					// response order within a group. For example, types 202, 203, 202 give two ads
					// under 202 and one under 203.
					if (!result.adMap.containsKey(type)) {
						result.adMap.put(type, new ArrayList<AdItem>());
					}
					result.adMap.get(type).add(ad);
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=shop_ad&";
	}
}
