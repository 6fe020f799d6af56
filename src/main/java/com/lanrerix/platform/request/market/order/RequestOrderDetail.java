/*
 * Fetches one order's full detail by its id and maps the JSON reply into an OrderDetailResult.
 * buildParams posts op, token and id to the same user endpoint as the order list. parseData reads
 * the top-level msg and code, then the order fields, the nested address and the goods array from
 * inside data by pipe-separated key paths. orderid must be set before the request is built, since
 * it is sent as the id parameter.
 */
package com.lanrerix.platform.request.market.order;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.order.data.MyOrderChildren;
import com.lanrerix.platform.request.market.order.data.OrderAddress;
import com.lanrerix.platform.request.market.order.data.OrderDetailResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 订单详情请求
 *
 */
public class RequestOrderDetail extends BaseRequest<OrderDetailResult>
{

	/**
	 * 订单ID
	 */
	public String orderid;

	public RequestOrderDetail(IReturnCallback<OrderDetailResult> callBack)
	{
		super(callBack);
	}

	@Override
	protected OrderDetailResult getResultObj()
	{
		return new OrderDetailResult();
	}

	@Override
	protected void buildParams()
	{
		request.setUrl("http://203.0.113.10:8082/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		// Unlike the list and confirm requests in this package, this one is sent as POST.
		request.setMethod(DataType.HttpMethod.POST);

		request.addParam("op", "orderDetail");
		request.addParam("token", PlatformConfig.getString("token"));
		// The field orderid goes out under the parameter name id.
		request.addParam("id", orderid);

	}

	@Override
	protected void parseData(OrderDetailResult result, IResponseItem response)
	{

		// A reply that is not a BaseItem leaves every field of the result unset, including address
		// and goodslist.
		if (!(response.getResultData() instanceof BaseItem))
		{
			return;
		}
		BaseItem baseItem = (BaseItem) response.getResultData();

		result.msg = baseItem.getString("msg");
		// code is kept as a String here, while the list and confirm requests read it with getInt.
		result.code = baseItem.getString("code");

		// Keys such as data|id select a value inside the nested data object; the same path form is
		// used for every order field below.
		result.id = baseItem.getString("data|id");
		result.weid = baseItem.getString("data|weid");
		result.from_user = baseItem.getString("data|from_user");
		result.ordersn = baseItem.getString("data|ordersn");
		result.price = baseItem.getString("data|price");
		result.status = baseItem.getString("data|status");
		result.sendtype = baseItem.getString("data|sendtype");
		result.paytype = baseItem.getString("data|paytype");
		result.transid = baseItem.getString("data|transid");
		result.goodstype = baseItem.getString("data|goodstype");
		result.remark = baseItem.getString("data|remark");
		result.addressid = baseItem.getString("data|addressid");
		result.expresscom = baseItem.getString("data|expresscom");
		result.expresssn = baseItem.getString("data|expresssn");
		result.express = baseItem.getString("data|express");
		result.goodsprice = baseItem.getString("data|goodsprice");
		result.dispatch = baseItem.getString("data|dispatch");
		result.createtime = baseItem.getString("data|createtime");
		result.shop_type = baseItem.getString("data|shop_type");
		result.belong_to_weid = baseItem.getString("data|belong_to_weid");
		result.exchange_code = baseItem.getString("data|exchange_code");
		result.wechatsName = baseItem.getString("data|wechatsName");

		// An OrderAddress is attached whenever the reply is a BaseItem, even if data has no
		// address object; its fields then hold whatever getString returns for keys that are not
		// there.
		OrderAddress address = new OrderAddress();
		address.id = baseItem.getString("data|address|id");
		address.weid = baseItem.getString("data|address|weid");
		address.openid = baseItem.getString("data|address|openid");
		address.realname = baseItem.getString("data|address|realname");
		address.mobile = baseItem.getString("data|address|mobile");
		address.province = baseItem.getString("data|address|province");
		address.city = baseItem.getString("data|address|city");
		address.area = baseItem.getString("data|address|area");
		address.address = baseItem.getString("data|address|address");
		address.isdefault = baseItem.getString("data|address|isdefault");
		address.deleted = baseItem.getString("data|address|deleted");

		result.address = address;

		List<BaseItem> items = baseItem.getItems("data|goodsList");
		// Here goodslist is created only after the null check, so a reply without data|goodsList
		// leaves it null, unlike childrenlist in the order list request; callers must check for
		// null.
		if (null == items)
		{
			return;
		}

		result.goodslist = new ArrayList<MyOrderChildren>();
		for (Iterator<BaseItem> iterator = items.iterator(); iterator.hasNext();)
		{
			BaseItem goodsItem = iterator.next();
			// Each goods element is mapped to MyOrderChildren with the same twelve keys used for
			// the order list children.
			MyOrderChildren children = new MyOrderChildren();
			children.id = goodsItem.getString("id");
			children.weid = goodsItem.getString("weid");
			children.orderid = goodsItem.getString("orderid");
			children.goodsid = goodsItem.getString("goodsid");
			children.price = goodsItem.getString("price");
			children.total = goodsItem.getString("total");
			children.optionid = goodsItem.getString("optionid");
			children.createtime = goodsItem.getString("createtime");
			children.optionname = goodsItem.getString("optionname");
			children.title = goodsItem.getString("title");
			children.thumb = goodsItem.getString("thumb");
			children.shop_type = goodsItem.getString("shop_type");

			result.goodslist.add(children);

		}

	}

	@Override
	protected String getTypeURL()
	{
		return "?act=user&";
	}

}
