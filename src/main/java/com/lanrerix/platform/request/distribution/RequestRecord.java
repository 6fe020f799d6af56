/*
 * Fetches one page of records with a GET to fanstakecashlist. It sends the page, a weid read from
 * the wedid config key, and the stored token. parseData copies code and msg, then turns each item
 * of the data list into a Recordinfo with time, coin, money and status.
 */
package com.lanrerix.platform.request.distribution;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.distribution.data.Recordinfo;
import com.lanrerix.platform.request.distribution.data.RecordinfoResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 *
 */
public class RequestRecord extends BaseRequest<RecordinfoResult> {

	/**
	 * page is sent exactly as the caller set it; it is neither checked nor defaulted here.
	 */
	public String page;

	public RequestRecord(IReturnCallback<RecordinfoResult> callback) {
		super(callback);
	}

	@Override
	protected RecordinfoResult getResultObj() {
		return new RecordinfoResult();
	}

	@Override
	protected void parseData(RecordinfoResult result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem item = (BaseItem) response.getResultData();
			result.code = item.getInt("code");
			result.msg = item.getString("msg");
			List<BaseItem> list = item.getItems("data");
			// When data is not returned as a list, recordinfoList stays as getResultObj created
			// it, while code and msg are already set.
			if (list == null) {
				return;
			}
			result.recordinfoList = new ArrayList<Recordinfo>();
			for (BaseItem s : list) {
                Recordinfo recordinfo = new Recordinfo();
                recordinfo.ordertime = s.getString("ordertime");
                // coin is filled from the phone_num key of each record, not from a key named coin.
                recordinfo.coin = s.getString("phone_num");
                recordinfo.money = s.getString("money");
                recordinfo.status = s.getString("status");
                result.recordinfoList.add(recordinfo);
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
		request.addParam("page", page);
		// The config key is spelled wedid while the parameter is weid. Both must keep these exact
		// spellings for the stored value to be sent.
		request.addParam("weid", PlatformConfig.getString("wedid"));
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected String getTypeURL() {
		return "?act=fanstakecashlist&";
	}
}
