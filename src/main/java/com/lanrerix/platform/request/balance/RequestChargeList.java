/*
 * Fetches the charge packages with a GET that carries the stored token. Each object in the data
 * array becomes a ChargeItem with its id, title and price.
 */
package com.lanrerix.platform.request.balance;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.balance.data.ChargeItem;
import com.lanrerix.platform.request.balance.data.ChargeListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 【充值套餐列表】
 * 返回：data 套餐（id, title, price）
 */
public class RequestChargeList extends BaseRequest<ChargeListResult> {

	public RequestChargeList(IReturnCallback<ChargeListResult> callBack) {
		super(callBack);
	}

	@Override
	protected ChargeListResult getResultObj() {
		return new ChargeListResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10:8082/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		// An empty token is still sent, as "token=".
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(ChargeListResult result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// When data is missing or is not an array, list stays null. An empty array gives an
			// empty list instead, so null and empty mean different replies.
			List<BaseItem> list = resultItem.getItems("data");
			if (list == null) {
				return;
			}
			result.list = new ArrayList<ChargeItem>();
			// getItems has already dropped array entries that are not objects. Each remaining
			// entry becomes one ChargeItem in array order, with null for any key it lacks.
			for (BaseItem item : list) {
				ChargeItem charge = new ChargeItem();
				charge.id = item.getString("id");
				charge.title = item.getString("title");
				charge.price = item.getString("price");
				result.list.add(charge);
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=chargelist&";
	}
}
