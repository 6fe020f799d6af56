/*
 * Sends a POST to the chongzhi action with a card number and password from public fields and the
 * stored token. It then copies code, msg and two nested data values into an AddMerchantItem. Set
 * number and psw before the request builds its parameters.
 */
package com.lanrerix.platform.request.setting;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.setting.data.AddMerchantItem;

public class RequestAddMerchant extends BaseRequest<AddMerchantItem> {

	public String	number;
	public String	psw;

	public RequestAddMerchant(IReturnCallback<AddMerchantItem> callBack) {
		super(callBack);
	}

	@Override
	protected AddMerchantItem getResultObj() {
		return new AddMerchantItem();
	}

	@Override
	protected void buildParams() {
		// getTypeURL starts the query string, so the target becomes webapi.php?act=chongzhi&.
		request.setUrl("http://203.0.113.10:8082/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.POST);

		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("ka_number", number);
		request.addParam("ka_pass", psw);
	}

	@Override
	protected void parseData(AddMerchantItem result, IResponseItem response) {
		// Any other result type leaves the result object untouched, with its default values.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");

			// "data|key" reads a key nested under the "data" object
			result.info = resultItem.getString("data|info");
			result.weid = resultItem.getString("data|weid");

		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=chongzhi&";
	}
}
