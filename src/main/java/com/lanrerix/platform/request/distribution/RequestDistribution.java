/*
 * Sends a user action on a piece of content to the collection action as a GET. It carries op, the
 * action type, the content id and the stored token. parseData reads back only code and msg into a
 * DistributionInfoResult.
 */
package com.lanrerix.platform.request.distribution;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.distribution.data.DistributionInfoResult;

/**
 * 佣金环节
 *
 */
public class RequestDistribution extends BaseRequest<DistributionInfoResult> {

	/**
	 * op is passed through as set; its value is not checked here.
	 */
	public String op;
	/***
	 * 1收藏，2我的关注，3自己购买，4我的分享，5自己阅读，6自己点赞
	 */
	public String type;
	/***
	 * 对应内容id
	 */
	public String sourceid;

	public RequestDistribution(IReturnCallback<DistributionInfoResult> callback) {
		super(callback);
	}

	@Override
	protected DistributionInfoResult getResultObj() {
		return new DistributionInfoResult();
	}

	@Override
	protected void parseData(DistributionInfoResult result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem item = (BaseItem) response.getResultData();
			result.code = item.getInt("code");
			result.msg = item.getString("msg");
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
		// op, type and sourceid are added as given. For example, type 1 and sourceid 42 give the
		// request parameters type 1 and sourceid 42.
		request.addParam("op", op);
		request.addParam("type", type);
		request.addParam("sourceid", sourceid);
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected String getTypeURL() {
		return "?act=collection&";
	}
}
