/*
 * Submits a cash request to the fanstakecash action, sending the account id, phone number,
 * valid_code and stored token. Only code and msg are read back into a CashinfoResult, and only
 * when the reply is a BaseItem.
 */
package com.lanrerix.platform.request.distribution;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.distribution.data.CashinfoResult;

/**
 * 分销商提现
 *
 */
public class RequestCash extends BaseRequest<CashinfoResult> {

	/**
	 * account_id, phone_num and valid_code are read only in buildParams, so they must hold their
	 * values before the request is built.
	 */
	public String account_id;
	public String phone_num;
	public String valid_code;

	public RequestCash(IReturnCallback<CashinfoResult> callback) {
		super(callback);
	}

	@Override
	protected CashinfoResult getResultObj() {
		return new CashinfoResult();
	}

	@Override
	protected void parseData(CashinfoResult result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem item = (BaseItem) response.getResultData();
			result.code = item.getInt("code");
			result.msg = item.getString("msg");
		}
	}

	@Override
	protected void buildParams() {
		String url = "http://203.0.113.10:8082/webapi.php" + getTypeURL();
		request.setUrl(url);
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		// This is the only request here sent with POST; every other one uses GET. The body and
		// data types stay JSON.
		request.setMethod(DataType.HttpMethod.POST);
		request.addParam("submodule", "coofshanglian");
		request.addParam("account_id", account_id);
		request.addParam("phone_num", phone_num);
		request.addParam("valid_code", valid_code);
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected String getTypeURL() {
		return "?act=fanstakecash&";
	}
}
