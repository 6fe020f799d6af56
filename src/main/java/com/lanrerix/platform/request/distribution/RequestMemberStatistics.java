/*
 * Fetches member counts with a GET to my_memberlist, the same action as
 * RequestDistributorMemberList but sent without op or level. parseData copies code and msg, then
 * reads data as a list. It builds one MemberNum per entry, holding a total count and three vip
 * counts.
 */
package com.lanrerix.platform.request.distribution;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.distribution.data.MemberNum;
import com.lanrerix.platform.request.distribution.data.MenberStatisticsResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员统计
 *
 */
public class RequestMemberStatistics extends BaseRequest<MenberStatisticsResult> {

	public RequestMemberStatistics(IReturnCallback<MenberStatisticsResult> callback) {
		super(callback);
	}

	@Override
	protected MenberStatisticsResult getResultObj() {
		return new MenberStatisticsResult();
	}

	@Override
	protected void parseData(MenberStatisticsResult result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem item = (BaseItem) response.getResultData();
			result.code = item.getInt("code");
			result.msg = item.getString("msg");
			// Here data itself is read as the item list, not a named list inside it. When getItems
			// returns null for data, parsing stops after code and msg.
			List<BaseItem> list = item.getItems("data");
			if (list == null) {
				return;
			}
			// The counts stay strings, and the list is rebuilt on each parse. For example, a reply
			// with one data entry yields a membernumList of one element.
			result.membernumList = new ArrayList<MemberNum>();
			for (BaseItem s : list) {
				MemberNum memberNum = new MemberNum();
                memberNum.totalcount = s.getString("totalcount");
                memberNum.vipcount1 = s.getString("vipcount1");
                memberNum.vipcount2 = s.getString("vipcount2");
                memberNum.vipcount3 = s.getString("vipcount3");
                result.membernumList.add(memberNum);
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
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected String getTypeURL() {
		return "?act=my_memberlist&";
	}
}
