/*
 * Loads the current user's saved addresses with a GET to the address action, using op display and
 * the stored token. Every element of the data array is mapped into an AdressListModel inside
 * AddressListItem.addresslist. The default, remove and post requests use the same action, and only
 * op and their extra parameters tell them apart. No caller input is needed beyond the token saved
 * in PlatformConfig.
 */
package com.lanrerix.platform.request.shopcart.address;

import com.lanrerix.client.model.AdressListModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shopcart.address.data.AddressListItem;

import java.util.ArrayList;
import java.util.List;

public class RequestAddressList extends BaseRequest<AddressListItem> {

	public RequestAddressList(IReturnCallback<AddressListItem> callBack) {
		super(callBack);
	}

	@Override
	protected AddressListItem getResultObj() {
		return new AddressListItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10:8082/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);

		request.addParam("op", "display");
		// The token is read when parameters are built, so a token saved after construction is
		// still sent.
		request.addParam("token", PlatformConfig.getString("token"));

	}

	@Override
	protected void parseData(AddressListItem result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");

			List<BaseItem> items = resultItem.getItems("data");
			// A null data list leaves addresslist unassigned, so callers must handle null as well
			// as an empty list.
			if (items != null) {
				result.addresslist = new ArrayList<AdressListModel>();

				for (BaseItem item : items) {
					AdressListModel amodel = new AdressListModel();
					amodel.id = item.getString("id");
					amodel.weid = item.getString("weid");
					amodel.openid = item.getString("openid");
					amodel.realname = item.getString("realname");
					amodel.mobile = item.getString("mobile");
					amodel.province = item.getString("province");
					amodel.city = item.getString("city");
					amodel.area = item.getString("area");
					amodel.address = item.getString("address");
					// isdefault and deleted stay strings, and every element is added, including
					// ones with a deleted value set; any filtering is up to the caller.
					amodel.isdefault = item.getString("isdefault");
					amodel.deleted = item.getString("deleted");
					result.addresslist.add(amodel);

				}

			}

		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=address&";
	}

}
