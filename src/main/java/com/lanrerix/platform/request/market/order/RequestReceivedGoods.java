/*
 * Confirms receipt of an order by sending op=confirm with the token and the order id as a GET to
 * the user endpoint. Only code and msg are read back into a ReceivedGoodsItem. Set orderid before
 * the request is built.
 */
package com.lanrerix.platform.request.market.order;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.order.data.ReceivedGoodsItem;

/**
 * 确认收货
 *
 */
public class RequestReceivedGoods extends BaseRequest<ReceivedGoodsItem>
{
	
	/**
	 * Sent as the orderid parameter; null unless the caller assigns it.
	 */
	public String orderid;
	public RequestReceivedGoods(IReturnCallback<ReceivedGoodsItem> callBack)
	{
		super(callBack);
	}

	@Override
	protected ReceivedGoodsItem getResultObj()
	{
		return new ReceivedGoodsItem();
	}

	@Override
	protected void buildParams()
	{
		request.setUrl("http://203.0.113.10:8082/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		
		request.addParam("op", "confirm");
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("orderid", orderid);
	}

	@Override
	protected void parseData(ReceivedGoodsItem result, IResponseItem response)
	{
		// A reply that is not a BaseItem leaves code and msg at their defaults, so check them
		// before treating the confirmation as accepted.
		if (!(response.getResultData() instanceof BaseItem))
		{
			return;
		}
		BaseItem baseItem = (BaseItem) response.getResultData();

		result.code = baseItem.getInt("code");
		result.msg = baseItem.getString("msg");

	 
	}

	@Override
	protected String getTypeURL()
	{
		return "?act=user&";
	}



}
