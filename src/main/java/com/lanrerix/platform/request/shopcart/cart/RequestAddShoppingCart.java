/*
 * Adds one goods item to the cart through a GET with act=cart_add. The caller sets goodsid, weid
 * and optionid, buildParams sends them with the stored token, and parseData copies only code and
 * msg into an AddShoppCartItem.
 */
package com.lanrerix.platform.request.shopcart.cart;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shopcart.cart.data.AddShoppCartItem;

/**
 * 【加入购物车】
 * 参数：goodsid:商品id; weid:店铺id; optionid:规格id
 */
public class RequestAddShoppingCart extends BaseRequest<AddShoppCartItem> {

	/**
	 * Must be set before the request is built, since buildParams reads them as they stand.
	 */
	public String goodsid, weid, optionid;

	public RequestAddShoppingCart(IReturnCallback<AddShoppCartItem> callBack) {
		super(callBack);
	}

	@Override
	protected AddShoppCartItem getResultObj() {
		return new AddShoppCartItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10:8082/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		// The token saved in PlatformConfig identifies the user.
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("goodsid", goodsid);
		request.addParam("weid", weid);
		request.addParam("optionid", optionid);
	}

	@Override
	protected void parseData(AddShoppCartItem result, IResponseItem response) {
		// A reply that is not a BaseItem, null included, leaves code at 0 and msg at null.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=cart_add&";
	}
}
