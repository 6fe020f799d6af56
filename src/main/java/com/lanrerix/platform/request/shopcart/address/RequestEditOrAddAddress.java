/*
 * Saves an address with a POST to the address action using op post. It sends name, mobile,
 * province, city, area, address, id and the stored token, then reads code, msg and info into
 * EditorAddAddressItem. All inputs are static fields, so set them before parameters are built.
 */
package com.lanrerix.platform.request.shopcart.address;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shopcart.address.data.EditorAddAddressItem;

public class RequestEditOrAddAddress extends BaseRequest<EditorAddAddressItem>{

	public RequestEditOrAddAddress(
			IReturnCallback<EditorAddAddressItem> callBack) {
		super(callBack);
	}

	@Override
	protected EditorAddAddressItem getResultObj() {
		return new EditorAddAddressItem();
	}
	
	/**
	 * These static fields are shared by every instance and are not cleared after sending. Values
	 * left from one save, such as id, are sent again by the next one unless overwritten.
	 */
	public static  String realname;
	public static String mobile;
	public static String province;
	public static String city;
	public static String area;
	public static String address;
	public static String id;

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10:8082/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.POST);
		
		request.addParam("op", "post");
		request.addParam("realname", realname);
		request.addParam("mobile", mobile);
		request.addParam("province", province);
		request.addParam("city",city );
		request.addParam("area", area);
		request.addParam("address", address);
		request.addParam("id", id);
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(EditorAddAddressItem result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			
			// info comes from the top level of the reply, not from under data.
			result.info=resultItem.getString("info");
			
			
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=address&";
	}

}
