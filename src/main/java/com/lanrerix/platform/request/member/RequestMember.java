/*
 * Fetches the signed-in member's account summary. buildParams sends a GET with the submodule, the
 * token and a weid value, the last two read from PlatformConfig. parseData copies code, msg and
 * the fee, profile and share fields out of the data object into a MemberItem. No public fields
 * need setting before the request is built.
 */
package com.lanrerix.platform.request.member;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.member.data.MemberItem;

/**
 * 获取会员中心接口
 *
 */
public class RequestMember extends BaseRequest<MemberItem>
{

	public RequestMember(IReturnCallback<MemberItem> callBack)
	{
		super(callBack);
	}

	@Override
	protected MemberItem getResultObj()
	{
		return new MemberItem();
	}

	@Override
	protected void buildParams()
	{
		request.setUrl("http://203.0.113.10:8082/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		
		request.addParam("submodule", "coofshanglian");
		request.addParam("token", PlatformConfig.getString("token"));
		// The weid parameter is filled from the config entry named wedid, read at build time.
		request.addParam("weid", PlatformConfig.getString("wedid"));
		
		
		
	}

	@Override
	protected void parseData(MemberItem result, IResponseItem response)
	{
		if (!(response.getResultData() instanceof BaseItem))
		{
			// A reply that is not a BaseItem leaves all fields of the result unset.
			return;
		}
		BaseItem baseItem = (BaseItem) response.getResultData();
		
		result.code = baseItem.getInt("code");
		result.msg = baseItem.getString("msg");
		result.phone_fee = baseItem.getString("data|phone_fee");
		result.recommended_fee = baseItem.getString("data|recommended_fee");
		result.exchange_fee = baseItem.getString("data|exchange_fee");
		result.shareurl = baseItem.getString("data|shareurl");
		result.from_user2 = baseItem.getString("data|from_user2");
		result.sex = baseItem.getString("data|sex");
		result.birthday = baseItem.getString("data|birthday");
		result.headimage = baseItem.getString("data|headimage");
		result.weixin = baseItem.getString("data|weixin");
		// The share sub-object's url, thumb, title and desc land in flat fields of MemberItem,
		// next to the profile fields.
		result.url = baseItem.getString("data|share|url");
		result.thumb = baseItem.getString("data|share|thumb");
		result.title = baseItem.getString("data|share|title");
		result.desc = baseItem.getString("data|share|desc");
	}

	@Override
	protected String getTypeURL()
	{
		return "?act=myaccountinfo&";
	}

}
