/*
 * Confirms payment of an order with act=wxpayback, sending orderid and the stored token, and keeps
 * only the reply's code and msg in a WXPlayItem.
 */
package com.lanrerix.platform.request.shopcart.order;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shopcart.order.data.WXPlayItem;

/**
 * 【微信支付确认】
 * 参数：orderid:订单id
 */
public class RequestWXPlayBack extends BaseRequest<WXPlayItem> {

	/**
	 * The id of the order being confirmed; it must be set before the request is built.
	 */
	public String orderid;

	public RequestWXPlayBack(IReturnCallback<WXPlayItem> callBack) {
		super(callBack);
	}

	@Override
	protected WXPlayItem getResultObj() {
		return new WXPlayItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10:8082/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("orderid", orderid);
	}

	@Override
	protected void parseData(WXPlayItem result, IResponseItem response) {
		// Without a BaseItem reply, code stays 0 and msg null.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=wxpayback&";
	}
}
