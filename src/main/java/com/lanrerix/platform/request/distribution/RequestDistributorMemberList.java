/*
 * Lists members for one level with a GET to my_memberlist, sending op fixed to list, the caller's
 * level and the stored token. parseData copies code and msg. It then builds one MemberList per
 * entry under data|memberlist, holding head image, from_user2, mobile, grade name and age.
 */
package com.lanrerix.platform.request.distribution;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.distribution.data.MemberList;
import com.lanrerix.platform.request.distribution.data.MemberListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员列表
 *
 */
public class RequestDistributorMemberList extends BaseRequest<MemberListItem> {

	/**
	 * level is the only caller input and is read only in buildParams, so it must be set before the
	 * request is built.
	 */
	public String level;

	public RequestDistributorMemberList(
			IReturnCallback<MemberListItem> callback) {
		super(callback);
	}

	@Override
	protected MemberListItem getResultObj() {
		return new MemberListItem();
	}

	@Override
	protected void parseData(MemberListItem result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem item = (BaseItem) response.getResultData();
			result.code = item.getInt("code");
			result.msg = item.getString("msg");

			List<BaseItem> list = item.getItems("data|memberlist");
			// With no memberlist in the reply, the method returns after code and msg. memberlist
			// then stays as getResultObj created it instead of becoming an empty list.
			if (list == null) {
				return;
			}
			result.memberlist = new ArrayList<MemberList>();
			for (BaseItem s : list) {
				MemberList memberList = new MemberList();
				memberList.headimage = s.getString("headimage");
				memberList.from_user2 = s.getString("from_user2");
				memberList.mobile = s.getString("mobile");
				memberList.gradename = s.getString("gradename");
				memberList.age = s.getString("age");
				result.memberlist.add(memberList);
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
		// op is always list here. RequestMemberStatistics uses the same action but sends neither
		// op nor level.
		request.addParam("op", "list");
		request.addParam("level", level);
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected String getTypeURL() {
		return "?act=my_memberlist&";
	}
}
