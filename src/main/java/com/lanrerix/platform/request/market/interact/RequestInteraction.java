/*
 * Fetches a shop's interaction page by weid with a GET to the interaction action. parseData fills
 * a ShopInteractionResult with a carousel list built inline from AdModel entries and two entry
 * lists, classlist and linklist. Both entry lists share the same title, thumb and url shape, so
 * they go through the one private parseBody helper.
 */
package com.lanrerix.platform.request.market.interact;

import com.lanrerix.client.model.AdModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.interact.data.InteractionBodyModel;
import com.lanrerix.platform.request.market.interact.data.ShopInteractionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 【互动页】
 * 参数：weid:店铺id
 * 返回：adlist 轮播广告, classlist 互动入口, linklist 便民链接
 */
public class RequestInteraction extends BaseRequest<ShopInteractionResult> {

	public String weid;

	public RequestInteraction(IReturnCallback<ShopInteractionResult> callBack) {
		super(callBack);
	}

	@Override
	protected ShopInteractionResult getResultObj() {
		return new ShopInteractionResult();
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
	protected void parseData(ShopInteractionResult result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");

			// adlsit is created only when data|adlist exists, so otherwise it stays null.
			List<BaseItem> adlist = resultItem.getItems("data|adlist");
			if (adlist != null) {
				result.adlsit = new ArrayList<AdModel>();
				for (BaseItem item : adlist) {
					AdModel ad = new AdModel();
					ad.title = item.getString("title");
					ad.url = item.getString("url");
					ad.thumb = item.getString("thumb");
					result.adlsit.add(ad);
				}
			}
			// classlist and linklist use the same parser, and each result field is null when its
			// key is missing.
			result.classList = parseBody(resultItem.getItems("data|classlist"));
			result.linklist = parseBody(resultItem.getItems("data|linklist"));
		}
	}

	/**
	 * Private, so only this class calls it; unlike the public parsers in RequestShopHome, it is
	 * not shared.
	 */
	private ArrayList<InteractionBodyModel> parseBody(List<BaseItem> list) {
		// Null input yields null rather than an empty list.
		if (list == null) {
			return null;
		}
		ArrayList<InteractionBodyModel> bodylist = new ArrayList<InteractionBodyModel>();
		for (BaseItem item : list) {
			InteractionBodyModel body = new InteractionBodyModel();
			body.title = item.getString("title");
			body.thumb = item.getString("thumb");
			body.url = item.getString("url");
			// Entries are appended in response order, one model per item.
			bodylist.add(body);
		}
		return bodylist;
	}

	@Override
	protected String getTypeURL() {
		return "?act=interaction&";
	}
}
