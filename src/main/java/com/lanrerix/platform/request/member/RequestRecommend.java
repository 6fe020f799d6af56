/*
 * Fetches the member's referral summary with a GET carrying the submodule, plus the token and weid
 * from PlatformConfig. parseData reads member and recharge counts, the share fields, an info text
 * and an ad list from the data object into a RecommendItem. The request needs no caller-set fields
 * before it is built.
 */
package com.lanrerix.platform.request.member;

import com.lanrerix.client.model.AdModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.member.data.RecommendItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 获取我的推荐接口
 *
 */
public class RequestRecommend extends BaseRequest<RecommendItem>
{
	
	public RequestRecommend(IReturnCallback<RecommendItem> callBack)
	{
		super(callBack);
	}

	@Override
	protected RecommendItem getResultObj()
	{
		return new RecommendItem();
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
		// As in RequestMember, weid comes from the config entry named wedid, read when the
		// parameters are built.
		request.addParam("weid", PlatformConfig.getString("wedid"));
		
	}

	@Override
	protected void parseData(RecommendItem result, IResponseItem response)
	{
		if (!(response.getResultData() instanceof BaseItem))
		{
			return;
		}
		BaseItem baseItem = (BaseItem) response.getResultData();
		// code is read as an int and msg as a string before the nested data fields.
		result.code = baseItem.getInt("code");
		result.msg = baseItem.getString("msg");
		// count1, count2 and count3 under membercount and rechargecount go to the fields numbered
		// 1 to 3, so membercount2 holds data|membercount|count2.
		result.membercount1 = baseItem.getString("data|membercount|count1");
		result.membercount2 = baseItem.getString("data|membercount|count2");
		result.membercount3 = baseItem.getString("data|membercount|count3");
		result.rechargecount1 = baseItem.getString("data|rechargecount|count1");
		result.rechargecount2 = baseItem.getString("data|rechargecount|count2");
		result.rechargecount3 = baseItem.getString("data|rechargecount|count3");
		result.url = baseItem.getString("data|share|url");
		result.title = baseItem.getString("data|share|title");
		result.thumb = baseItem.getString("data|share|thumb");
		result.desc = baseItem.getString("data|share|desc");
		result.info = baseItem.getString("data|info");
		
		List<BaseItem> items = baseItem.getItems("data|adlist");
		// Without a data|adlist array, adList stays null, though all the single-value fields above
		// are already filled by then.
		if (null == items)
		{
			return;
		}

		result.adList = new ArrayList<AdModel>();
		for (Iterator<BaseItem> iterator = items.iterator(); iterator.hasNext();)
		{
			BaseItem adItem = iterator.next();
			AdModel item = new AdModel();
			// Each ad keeps only its title, url and thumb.
			item.title = adItem.getString("title");
			item.url = adItem.getString("url");
			item.thumb = adItem.getString("thumb");
			result.adList.add(item);
		}
	}

	@Override
	protected String getTypeURL()
	{
		return "?act=myrecommended&";
	}

}
