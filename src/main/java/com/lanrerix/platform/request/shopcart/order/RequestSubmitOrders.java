/*
 * Places the order with act=checkout and op=submit. It sends the chosen sendtype, the
 * comma-separated dikou shop ids and the addressid with the stored token. parseData reads code,
 * msg and the new order's id from data|orderid; that id is the kind of value RequestWXPlay takes
 * as orderid.
 */
package com.lanrerix.platform.request.shopcart.order;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shopcart.order.data.SubmitOrdersItem;

/**
 * 【提交订单】把最近一次结算（act=checkout op=display）生成待付款订单
 * 参数：sendtype:配送方式id; dikou:抵扣的店铺id（逗号分隔）; addressid:收货地址id
 * 返回：orderid 订单id
 */
public class RequestSubmitOrders extends BaseRequest<SubmitOrdersItem> {

	public String sendtype, dikou, addressid;

	public RequestSubmitOrders(IReturnCallback<SubmitOrdersItem> callBack) {
		super(callBack);
	}

	@Override
	protected SubmitOrdersItem getResultObj() {
		return new SubmitOrdersItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10:8082/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("token", PlatformConfig.getString("token"));
		// The same act=checkout path also serves the settlement display, so op=submit is what
		// makes this call place the order.
		request.addParam("op", "submit");
		request.addParam("sendtype", sendtype);
		request.addParam("dikou", dikou);
		request.addParam("addressid", addressid);
	}

	@Override
	protected void parseData(SubmitOrdersItem result, IResponseItem response) {
		// On a non-BaseItem reply orderid stays null, so check it before starting payment.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			result.orderid = resultItem.getString("data|orderid");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=checkout&";
	}
}
