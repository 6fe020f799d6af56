/*
 * Places a charge order. The caller sets mid, amount and title, exec sends them with the token as
 * GET parameters, and parseData copies code, msg and four payment values from data into a
 * QuickPayResult.
 */
package com.lanrerix.platform.request.balance;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.balance.data.QuickPayResult;

/**
 * 【充值下单】：为套餐建一个待支付的充值单，返回微信支付的预支付参数
 * 参数：mid:套餐id; amount:金额; title:套餐名
 */
public class RequestQuickPay extends BaseRequest<QuickPayResult> {

	/**
	 * These are read by buildParams during exec, so set them before exec. Unset values go out
	 * empty, for example "amount=".
	 */
	public String mid;
	public String amount;
	public String title;

	public RequestQuickPay(IReturnCallback<QuickPayResult> callBack) {
		super(callBack);
	}

	@Override
	protected QuickPayResult getResultObj() {
		return new QuickPayResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10:8082/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("mid", mid);
		request.addParam("amount", amount);
		// These travel in the query string, URL-encoded as UTF-8, so a space in title becomes '+'.
		request.addParam("title", title);
	}

	@Override
	protected void parseData(QuickPayResult result, IResponseItem response) {
		// If data is missing, code and msg are still read and the four payment strings stay null.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			result.prepayid = resultItem.getString("data|prepayid");
			result.noncestr = resultItem.getString("data|noncestr");
			result.timestamp = resultItem.getString("data|timestamp");
			// The JSON key is "package", which is a reserved word in Java, so the value is stored
			// in packageValue.
			result.packageValue = resultItem.getString("data|package");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=quickpay&";
	}
}
