/*
 * Fetches the business list with a GET to the business action, using the weid and token held in
 * its public fields. Each entry of the response's data array becomes an SJBean collected in
 * LoadBusinessBean.beans. Unlike the address requests, the token comes from the caller rather than
 * from PlatformConfig.
 */
package com.lanrerix.platform.request.setting;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.setting.data.LoadBusinessBean;
import com.lanrerix.platform.request.setting.data.SJBean;

import java.util.ArrayList;
import java.util.List;

public class RequestLoadBusiness extends BaseRequest<LoadBusinessBean> {

	public String	weid;
	public String	token;

	public RequestLoadBusiness(IReturnCallback<LoadBusinessBean> callBack) {
		super(callBack);
	}

	@Override
	protected LoadBusinessBean getResultObj() {
		return new LoadBusinessBean();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10:8082/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);

		request.addParam("op", "display");
		request.addParam("weid", weid);
		request.addParam("token", token);
	}

	@Override
	protected void parseData(LoadBusinessBean result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// When getItems returns null, beans is never assigned; an empty list yields an empty
			// beans list.
			List<BaseItem> items = resultItem.getItems("data");
			if (items != null) {
				result.beans = new ArrayList<SJBean>();

				for (BaseItem item : items) {
					SJBean sjBean = new SJBean();
					// Each field is copied as a string with no checks, and beans keeps the same
					// order as the data array.
					sjBean.weid = item.getString("weid");
					sjBean.type = item.getString("type");
					sjBean.level = item.getString("level");
					sjBean.name = item.getString("name");
					result.beans.add(sjBean);

				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=business&";
	}
}
