/*
 * Sends the caller's grade value and the stored token to the update_grade action as a GET. It
 * reads back only code and msg into a DistributionInfoResult.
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
 * 修改等级数
 *
 */
public class RequestUpdateGrade extends BaseRequest<DistributionInfoResult> {

	/**
	 * grade is read only in buildParams, so it must be set before the request is built.
	 */
	public String grade;

	public RequestUpdateGrade(IReturnCallback<DistributionInfoResult> callback) {
		super(callback);
	}

	@Override
	protected DistributionInfoResult getResultObj() {
		return new DistributionInfoResult();
	}

	@Override
	protected void parseData(DistributionInfoResult result, IResponseItem response) {
		// A reply that is not a BaseItem leaves code and msg as getResultObj created them.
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
		request.addParam("token", PlatformConfig.getString("token"));
		// grade is added as given with no range check, so the server alone decides whether the
		// value is accepted.
		request.addParam("grade", grade);
	}

	@Override
	protected String getTypeURL() {
		return "?act=update_grade&";
	}

}
