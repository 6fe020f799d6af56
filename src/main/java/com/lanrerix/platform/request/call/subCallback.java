/*
 * Sends a GET request to the call action with the token, the number to dial and a fee_type flag
 * chosen from the charging_style setting. getResultObj hands back a new, empty CommonResult, and
 * parseData copies nothing from the reply into it.
 */
package com.lanrerix.platform.request.call;

import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;

public class subCallback extends BaseRequest<CommonResult> {
	/**
	 * token and callNumber are read only in buildParams, so they must be set before the request is
	 * built.
	 */
	public String token;
	public String callNumber;
	public String phone;

	public subCallback(IReturnCallback<CommonResult> callBack) {
		super(callBack);
	}

	@Override
	protected CommonResult getResultObj() {
		return new CommonResult();
	}

	@Override
	protected void parseData(CommonResult result, IResponseItem response) {

	}

	@Override
	protected void buildParams() {
		// The URL becomes webapi.php followed by ?act=call& from getTypeURL.
		String url = "http://203.0.113.10:8082/webapi.php" + getTypeURL();
		request.setUrl(url);
		request.setMethod(DataType.HttpMethod.GET);
		request.setBodyType(DataType.JSON);
		request.setDataType(DataType.JSON);
		// 计费方式为1时 fee_type 传 0，否则传 1
		if (PlatformConfig.getInt("charging_style") == 1) {
			request.addParam("fee_type", "0");
		} else {
			request.addParam("fee_type", "1");
		}
		request.addParam("token", token);
		request.addParam("callnumber", callNumber);
	}

	@Override
	protected String getTypeURL() {
		return "?act=call&";
	}
}
