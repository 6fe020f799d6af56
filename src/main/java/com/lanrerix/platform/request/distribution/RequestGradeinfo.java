/*
 * Fetches grade information with a GET to get_gradeinfo using the stored token. parseData copies
 * code, msg, gradecode and myOwnUrl. It then builds one Gradinfo per entry of data|gradeinfo with
 * its code, name, thumb, three commission values, coin amounts, flow and phone counts, the
 * isbecomebusiness flag and a description.
 */
package com.lanrerix.platform.request.distribution;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.distribution.data.GradeinfoResult;
import com.lanrerix.platform.request.distribution.data.Gradinfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 分销商信息
 *
 */
public class RequestGradeinfo extends BaseRequest<GradeinfoResult> {

	public RequestGradeinfo(IReturnCallback<GradeinfoResult> callback) {
		super(callback);
	}

	@Override
	protected GradeinfoResult getResultObj() {
		return new GradeinfoResult();
	}

	@Override
	protected void parseData(GradeinfoResult result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem item = (BaseItem) response.getResultData();
			result.code = item.getInt("code");
			result.msg = item.getString("msg");
			result.gradecode = item.getString("data|gradecode");
			result.myOwnUrl = item.getString("data|myOwnUrl");
			List<BaseItem> list = item.getItems("data|gradeinfo");
			// A missing gradeinfo list ends parsing after gradecode and myOwnUrl are set, leaving
			// gradinfoList as getResultObj created it.
			if (list == null) {
				return;
			}
			// The list is rebuilt on each parse and keeps reply order, so a reply with four grades
			// yields four Gradinfo entries.
			result.gradinfoList = new ArrayList<Gradinfo>();
			for (BaseItem s : list) {
				Gradinfo gradinfo = new Gradinfo();
				gradinfo.code = s.getString("code");
				gradinfo.name = s.getString("name");
				gradinfo.thumb = s.getString("thumb");
				// All three commission levels are kept as the strings the server sent. No number
				// parsing happens here, so callers must convert them before doing arithmetic.
				gradinfo.commission1 = s.getString("commission1");
				gradinfo.commission2 = s.getString("commission2");
				gradinfo.commission3 = s.getString("commission3");
				gradinfo.goldcoin = s.getString("goldcoin");
				gradinfo.invitationcoin = s.getString("invitationcoin");
				gradinfo.flow_num = s.getString("flow_num");
				gradinfo.phone_num = s.getString("phone_num");
				gradinfo.isbecomebusiness = s.getString("isbecomebusiness");
				gradinfo.desc = s.getString("desc");
				result.gradinfoList.add(gradinfo);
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
		return "?act=get_gradeinfo&";
	}
}
