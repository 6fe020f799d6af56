/*
 * Signs in with phone and password through a GET with act=login and turns the reply into a
 * UserAuthResult. Unlike the other requests here, it sends no token. parseData takes the token and
 * the account from the reply's data.
 */
package com.lanrerix.platform.request.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.user.data.UserAuthResult;

/**
 * 【登录】
 * 参数：phone:手机号; password:密码
 * 返回：token
 */
public class RequestLogin extends BaseRequest<UserAuthResult> {

	public String phone, password;

	public RequestLogin(IReturnCallback<UserAuthResult> callBack) {
		super(callBack);
	}

	@Override
	protected UserAuthResult getResultObj() {
		return new UserAuthResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10:8082/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("phone", phone);
		request.addParam("password", password);
	}

	@Override
	protected void parseData(UserAuthResult result, IResponseItem response) {
		// A non-BaseItem reply leaves token and account null and code at 0.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			result.token = resultItem.getString("data|token");
			// account is read from data|mobile, so it holds the number the server returns, not the
			// phone field that was sent.
			result.account = resultItem.getString("data|mobile");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=login&";
	}
}
