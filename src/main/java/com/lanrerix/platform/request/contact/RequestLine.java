/*
 * Requests the zhuanxian action for weid 19 and copies code, msg, seven string fields and a list
 * of description strings from the reply into a LineItem. buildParams sets up a GET with JSON body
 * and data types. parseData fills the result only when the reply is a BaseItem; any other reply
 * leaves it as getResultObj created it.
 */
package com.lanrerix.platform.request.contact;

import android.util.Log;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.contact.data.LineItem;

import java.util.ArrayList;
import java.util.List;

/***
 * 专线信息
 */
public class RequestLine extends BaseRequest<LineItem> {

	public RequestLine(IReturnCallback<LineItem> callback) {
		super(callback);
	}

	@Override
	protected LineItem getResultObj() {
		return new LineItem();
	}

	@Override
	protected void parseData(LineItem result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem item = (BaseItem) response.getResultData();
			result.code = item.getInt("code");
			result.msg = item.getString("msg");

			result.id = item.getString("data|id");
			result.weid = item.getString("data|weid");
			result.name = item.getString("data|name");
			result.displayorder = item.getString("data|displayorder");
			result.status = item.getString("data|status");
			result.thumb = item.getString("data|thumb");
			result.type = item.getString("data|type");

			// The desc entry is cast to a string list without a type check. liststr is created
			// before the null test, so it is an empty list rather than null when desc is absent.
			List<String> descList = (List<String>) item.get("data|desc");
			result.liststr = new ArrayList<String>();
			if (descList == null) {
				return;
			}

			// Each description is copied in reply order and logged under the tag "tag".
			for (String s : descList) {
				result.liststr.add(s);
				Log.i("tag", "===>" + s);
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
		// weid is fixed at 19 here rather than read from PlatformConfig.
		request.addParam("weid", "19");
	}

	@Override
	protected String getTypeURL() {
		return "?act=zhuanxian&";
	}
}
