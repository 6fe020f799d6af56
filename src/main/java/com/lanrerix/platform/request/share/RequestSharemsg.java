/*
 * Requests share text for a fixed category with a GET to the share_cat action. It copies code, msg
 * and the weixin, weibo, friends and message strings from under data into a ShareItem. It takes no
 * inputs, so every instance sends the same request.
 */
package com.lanrerix.platform.request.share;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.share.data.ShareItem;

public class RequestSharemsg extends BaseRequest<ShareItem> {

	public RequestSharemsg(IReturnCallback<ShareItem> callBack) {
		super(callBack);
	}

	@Override
	protected ShareItem getResultObj() {
		return new ShareItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10:8082/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);

		// The category is hard-coded rather than a field, so changing it needs a code edit.
		request.addParam("cate_id", "5");
	}

	@Override
	protected void parseData(ShareItem result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			
			// These four keys are read from the nested data object, while code and msg come from
			// the top level.
			result.weixin=resultItem.getString("data|weixin");
			result.weibo=resultItem.getString("data|weibo");
			result.friends=resultItem.getString("data|friends");
			result.message=resultItem.getString("data|message");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=share_cat&";
	}

}
