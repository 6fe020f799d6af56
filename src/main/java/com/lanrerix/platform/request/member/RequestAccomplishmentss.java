/*
 * Fetches a page of members for a given user id from the member-list endpoint and maps them into
 * an AccomplishmentsItem. buildParams sends fixed submodule, op=detail and ignoregrade=yes values
 * with the token, plus id and page from the public fields. parseData copies code and msg and turns
 * each element of data|memberlist into an AccomplishmentsList entry.
 */
package com.lanrerix.platform.request.member;

import android.util.Log;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.member.data.AccomplishmentsItem;
import com.lanrerix.platform.request.member.data.AccomplishmentsList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 获取代理商业绩接口
 *
 */
public class RequestAccomplishmentss extends BaseRequest<AccomplishmentsItem>
{
	/**
	 * 用户ID
	 */
	public String id,page;

	public RequestAccomplishmentss(IReturnCallback<AccomplishmentsItem> callBack)
	{
		super(callBack);
	}

	@Override
	protected AccomplishmentsItem getResultObj()
	{
		return new AccomplishmentsItem();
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
		request.addParam("op", "detail");
		// id and page are read from the public fields when the parameters are built, so assign
		// both first; they are null unless the caller sets them.
		request.addParam("id", id);
		request.addParam("ignoregrade", "yes");
		request.addParam("page", page);
		
	}

	@Override
	protected void parseData(AccomplishmentsItem result, IResponseItem response)
	{
		if (!(response.getResultData() instanceof BaseItem))
		{
			return;
		}
		BaseItem baseItem = (BaseItem) response.getResultData();
		
		// code is read as an int, msg as a string, both from the top level of the reply.
		result.code = baseItem.getInt("code");
		result.msg = baseItem.getString("msg");

		List<BaseItem> items = baseItem.getItems("data|memberlist");

		// If the reply has no data|memberlist array, list stays null rather than empty, so callers
		// must check for null.
		if (null == items)
		{
			return;
		}

		result.list = new ArrayList<AccomplishmentsList>();
		for (Iterator<BaseItem> iterator = items.iterator(); iterator.hasNext();)
		{
			BaseItem memberItem = iterator.next();
			AccomplishmentsList item = new AccomplishmentsList();

			item.id = memberItem.getString("id");
			// The value under the mobile key is stored in the field named moblie.
			item.moblie = memberItem.getString("mobile");
			item.expired_time = memberItem.getString("expired_time");
			item.lastrechargetime = memberItem.getString("lastrechargetime");
			item.membercount = memberItem.getString("membercount");
			item.rechargecount = memberItem.getString("rechargecount");
			result.list.add(item);
			
			Log.i("tag", "418==>" + item.rechargecount);
		}

	}

	@Override
	protected String getTypeURL()
	{
		return "?act=my_memberlist&";
	}

}
