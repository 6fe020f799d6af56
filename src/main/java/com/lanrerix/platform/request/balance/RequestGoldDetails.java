/*
 * Fetches one page of gold-coin history. The caller sets page before exec, buildParams sends it
 * with the token, and parseData maps each object in data to a GoldDetailsModel.
 */
package com.lanrerix.platform.request.balance;

import com.lanrerix.client.model.GoldDetailsModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.balance.data.GoldDetailsResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 【金币明细】
 * 参数：page:页码
 * 返回：data 明细（m_time, desc, income）
 */
public class RequestGoldDetails extends BaseRequest<GoldDetailsResult> {

	/**
	 * buildParams reads this during exec, so it must be set before exec. A null page is sent as
	 * "page=".
	 */
	public String page;

	public RequestGoldDetails(IReturnCallback<GoldDetailsResult> callBack) {
		super(callBack);
	}

	@Override
	protected GoldDetailsResult getResultObj() {
		return new GoldDetailsResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10:8082/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("token", PlatformConfig.getString("token"));
		// The parameter order in the query is token first, then page.
		request.addParam("page", page);
	}

	@Override
	protected void parseData(GoldDetailsResult result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			List<BaseItem> list = resultItem.getItems("data");
			// A missing or non-array data leaves list null, while an empty array gives an empty
			// list.
			if (list == null) {
				return;
			}
			result.list = new ArrayList<GoldDetailsModel>();
			// Entries keep their array order, and a missing key leaves that field null, as with a
			// missing income.
			for (BaseItem item : list) {
				GoldDetailsModel gold = new GoldDetailsModel();
				gold.m_time = item.getString("m_time");
				gold.desc = item.getString("desc");
				gold.income = item.getString("income");
				result.list.add(gold);
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=golddetails&";
	}
}
