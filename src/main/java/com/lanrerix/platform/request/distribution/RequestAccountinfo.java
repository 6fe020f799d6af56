/*
 * Fetches account data with a GET to get_fansaccount, sending submodule coofshanglian and the
 * stored token. parseData turns a BaseItem reply into an AccountAllResult. It copies code, msg and
 * the phone_fee_scale setting, then builds one AccountDetail per entry of the account list with
 * its id, number, name, type, real name and content.
 */
package com.lanrerix.platform.request.distribution;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.distribution.data.AccountAllResult;
import com.lanrerix.platform.request.distribution.data.AccountDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户详情
 *
 */
public class RequestAccountinfo extends BaseRequest<AccountAllResult> {

	public RequestAccountinfo(IReturnCallback<AccountAllResult> callback) {
		super(callback);
	}

	@Override
	protected AccountAllResult getResultObj() {
		return new AccountAllResult();
	}

	@Override
	protected void parseData(AccountAllResult result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem item = (BaseItem) response.getResultData();
			result.code = item.getInt("code");
			result.msg = item.getString("msg");
			result.phone_fee_scale = item.getString("data|config|phone_fee_scale");
			// When the account list is missing, the method returns early. accountdetailList stays
			// as getResultObj created it, while code, msg and phone_fee_scale are already filled.
			List<BaseItem> list = item.getItems("data|account");
			if (list == null) {
				return;
			}
			// A new list is made on each parse and keeps reply order, so a reply with three
			// accounts yields exactly three AccountDetail entries.
			result.accountdetailList = new ArrayList<AccountDetail>();
			for (BaseItem s : list) {
				AccountDetail accountDetail = new AccountDetail();
				accountDetail.id = s.getString("id");
				accountDetail.account_no = s.getString("account_no");
				accountDetail.account_name = s.getString("account_name");
				accountDetail.account_type = s.getString("account_type");
				accountDetail.realname = s.getString("realname");
				accountDetail.content = s.getString("content");
				result.accountdetailList.add(accountDetail);
			}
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
		// The token is read from PlatformConfig at build time, so it must be stored before this
		// request is built.
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected String getTypeURL() {
		return "?act=get_fansaccount&";
	}
}
