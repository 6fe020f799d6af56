/*
 * Removes an address with a GET to the address action, sending op remove, the static id and the
 * stored token. It then reads code, msg, id and info from the reply into DeleteAddressItem.
 */
package com.lanrerix.platform.request.shopcart.address;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shopcart.address.data.DeleteAddressItem;

public class RequestDeleteAddress extends BaseRequest<DeleteAddressItem>{

	public RequestDeleteAddress(
			IReturnCallback<DeleteAddressItem> callBack) {
		super(callBack);
	}

	@Override
	protected DeleteAddressItem getResultObj() {
		return new DeleteAddressItem();
	}

	/**
	 * Static, so every instance shares it and it keeps its last value. Set it just before building
	 * a request, because requests built at the same time would all send the same id.
	 */
	public static String id;
	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10:8082/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("id", id);
		request.addParam("op", "remove");
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(DeleteAddressItem result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");

			// id and info are read from the top level of the reply, not from under data.
			result.id=resultItem.getString("id");
			result.info=resultItem.getString("info");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=address&";
	}

}
