/*
 * Searches goods by keyword and page within the current shop. buildParams picks the shop id from
 * stored settings, and parseData copies the requested page into the result and converts the data
 * array with RequestActivityArea.parseGoods.
 */
package com.lanrerix.platform.request.market.exchange;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.exchange.data.FreeExchangeSearchItem;
import com.lanrerix.platform.request.market.home.RequestActivityArea;

/**
 * 【商品搜索】
 * 参数：keyword:关键字; page:页码; weid:店铺id
 */
public class RequestFreeExchangeSearch extends BaseRequest<FreeExchangeSearchItem> {

	/**
	 * Set both before exec. A null keyword or page is sent as an empty value, such as "keyword=".
	 */
	public String keyword, page;

	public RequestFreeExchangeSearch(IReturnCallback<FreeExchangeSearchItem> callBack) {
		super(callBack);
	}

	@Override
	protected FreeExchangeSearchItem getResultObj() {
		return new FreeExchangeSearchItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10:8082/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		// A missing stored shangjia reads as "", so the shop choice below falls back to the user's
		// own setting without throwing.
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("keyword", keyword);
		request.addParam("page", page);
		// the shop the user is in: one opened from the mall (shangjia "1"), else the user's own
		request.addParam("weid", PlatformConfig.getString(PlatformConfig.getString("shangjia").equals("1") ? "belong_to_weid" : "wedid"));
	}

	@Override
	protected void parseData(FreeExchangeSearchItem result, IResponseItem response) {
		// The page is copied before the type check, so it is set whenever parseData runs. If
		// sending or JSON parsing fails, parseData is never called and page keeps its default.
		result.page = page;
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// getItems passes null to parseGoods when data is missing or is not an array.
			result.searchgoodslist = RequestActivityArea.parseGoods(resultItem.getItems("data"));
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=goods_search&";
	}
}
