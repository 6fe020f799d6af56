/*
 * Fetches a further page of points-mall merchants for a shop: buildParams turns the public fields
 * plus the stored token into GET parameters for the jituan action, and parseData copies code, msg
 * and the wechats list into the JiTuanItem from getResultObj. Set the fields before the request is
 * sent, since buildParams reads them only at that point.
 */
package com.lanrerix.platform.request.market.exchange;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.exchange.data.JiTuanItem;

/**
 * 【积分商城商家，加载更多】
 * 参数与 RequestJiTuan 相同，只取 wechats
 */
public class RequestJiTuanPage extends BaseRequest<JiTuanItem> {

	public String weid, address, longitude, latitude, page;

	public RequestJiTuanPage(IReturnCallback<JiTuanItem> callBack) {
		super(callBack);
	}

	@Override
	protected JiTuanItem getResultObj() {
		return new JiTuanItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10:8082/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("weid", weid);
		request.addParam("address", address);
		request.addParam("longitude", longitude);
		request.addParam("latitude", latitude);
		request.addParam("page", page);
	}

	@Override
	protected void parseData(JiTuanItem result, IResponseItem response) {
		// Response data that is not a BaseItem leaves the result untouched, so code stays 0 and
		// msg and wechatsList stay null.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// The 'data|wechats' key reads the wechats list under data, and parsing is delegated
			// to RequestJiTuan.parseWechats.
			result.wechatsList = RequestJiTuan.parseWechats(resultItem.getItems("data|wechats"));
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=jituan&";
	}
}
