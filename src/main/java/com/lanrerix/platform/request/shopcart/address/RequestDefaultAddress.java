/*
 * Marks one address as the default with a GET to the address action, sending op default, the id
 * held in adressid and the stored token. The reply only fills code and msg in DefaultAddressItem.
 */
package com.lanrerix.platform.request.shopcart.address;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shopcart.address.data.DefaultAddressItem;

public class RequestDefaultAddress extends BaseRequest<DefaultAddressItem>{

	
	/**
	 * An instance field that must be set before the request builds its parameters; it is sent as
	 * id.
	 */
	public  String adressid;

	public RequestDefaultAddress(
			IReturnCallback<DefaultAddressItem> callBack) {
		super(callBack);
	}

	@Override
	protected DefaultAddressItem getResultObj() {
		return new DefaultAddressItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10:8082/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("id", adressid);
		request.addParam("op", "default");
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(DefaultAddressItem result, IResponseItem response) {
		// Only code and msg are read, and any data in the reply is ignored.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=address&";
	}

}
