/*
 * Fetches the payment parameters for one order with act=wxpay, sending orderid and the stored
 * token. parseData copies code, msg and the seven fields under data into a WXPlayReqItem, whose
 * strings a caller passes on to PayReq unchanged.
 */
package com.lanrerix.platform.request.shopcart.order;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shopcart.order.data.WXPlayReqItem;

/**
 * 【微信支付参数】
 * 参数：orderid:待付款订单的id或订单号
 */
public class RequestWXPlay extends BaseRequest<WXPlayReqItem> {

	public String orderid;

	public RequestWXPlay(IReturnCallback<WXPlayReqItem> callBack) {
		super(callBack);
	}

	@Override
	protected WXPlayReqItem getResultObj() {
		return new WXPlayReqItem();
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
	protected void parseData(WXPlayReqItem result, IResponseItem response) {
		// A reply that is not a BaseItem leaves all seven payment fields null and code at 0.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			result.appid = resultItem.getString("data|appid");
			result.partnerid = resultItem.getString("data|partnerid");
			result.prepayid = resultItem.getString("data|prepayid");
			result.noncestr = resultItem.getString("data|noncestr");
			result.timestamp = resultItem.getString("data|timestamp");
			// The reply key is package, but package is a Java keyword, so the field is named
			// packageValue.
			result.packageValue = resultItem.getString("data|package");
			// All seven stay strings, timestamp included, so they are passed on exactly as
			// received.
			result.sign = resultItem.getString("data|sign");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=wxpay&";
	}
}
