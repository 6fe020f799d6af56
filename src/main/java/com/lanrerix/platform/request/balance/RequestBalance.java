/*
 * Asks the web API for the user's balance with a GET that carries the stored token, then copies
 * code, msg and three fields under data into a YueResult.
 */
package com.lanrerix.platform.request.balance;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.balance.data.YueResult;

/**
 * 【余额】
 * 返回：user_fee 金币, phone_fee 包月剩余天数, phone_expired_time 包月到期时间
 */
public class RequestBalance extends BaseRequest<YueResult> {

	public RequestBalance(IReturnCallback<YueResult> callBack) {
		super(callBack);
	}

	@Override
	protected YueResult getResultObj() {
		return new YueResult();
	}

	@Override
	protected void buildParams() {
		// getTypeURL already ends with "&", so HttpRequest appends the parameters directly, giving
		// "...?act=balance&token=...".
		request.setUrl("http://203.0.113.10:8082/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		// When no token is stored, PlatformConfig returns an empty string and the request goes out
		// with "token=".
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(YueResult result, IResponseItem response) {
		// If there is no BaseItem, the result keeps its defaults: code 0 and null strings.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			// A missing or non-numeric code reads as 0, and a missing data object leaves all three
			// data fields null.
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			result.user_fee = resultItem.getString("data|user_fee");
			result.phone_fee = resultItem.getString("data|phone_fee");
			result.phone_expired_time = resultItem.getString("data|phone_expired_time");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=balance&";
	}
}
