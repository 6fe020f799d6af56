/*
 * Sends account settings to the update_fansaccount action as a GET. It carries op, the account id,
 * type, number, name and real name from public fields, plus the stored token. parseData keeps only
 * code and msg from a BaseItem reply.
 */
package com.lanrerix.platform.request.distribution;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.distribution.data.AccountResult;

/**
 * 账户设置
 *
 */
public class RequestAddOrEditAccount extends BaseRequest<AccountResult> {

	/**
	 * These fields are read only by buildParams, so callers must set them before the request is
	 * built.
	 */
	public String op;
	public String account_id;
	public String account_type;
	public String account_name, account_no, realname;

	public RequestAddOrEditAccount(IReturnCallback<AccountResult> callback) {
		super(callback);
	}

	@Override
	protected AccountResult getResultObj() {
		return new AccountResult();
	}

	@Override
	protected void parseData(AccountResult result, IResponseItem response) {
		// A reply that is not a BaseItem leaves code and msg as getResultObj created them.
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
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "coofshanglian");
		request.addParam("op", op);
		request.addParam("account_type", account_type);
		request.addParam("account_id", account_id);
		request.addParam("account_no", account_no);
		request.addParam("account_name", account_name);
		request.addParam("realname", realname);
		// The token comes from PlatformConfig rather than a field, so it is whatever is stored
		// when buildParams runs.
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected String getTypeURL() {
		return "?act=update_fansaccount&";
	}
}
