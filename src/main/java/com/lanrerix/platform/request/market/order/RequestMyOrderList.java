/*
 * Fetches the current user's order list from the web API and turns the JSON reply into a
 * MyOrderListResult. buildParams fills the shared request with the endpoint, JSON formats, GET and
 * the query parameters taken from the public fields, so the caller sets page, status and shop_type
 * before the request is built. parseData then copies code and msg. It maps each element of the
 * data array into a MyOrder, and that order's goodsList array becomes its childrenlist of
 * MyOrderChildren.
 */
package com.lanrerix.platform.request.market.order;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.order.data.MyOrder;
import com.lanrerix.platform.request.market.order.data.MyOrderChildren;
import com.lanrerix.platform.request.market.order.data.MyOrderListResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 我的订单档案
 */
public class RequestMyOrderList extends BaseRequest<MyOrderListResult>
{

	/**
	 * Page defaults to the empty string, while shop_type and status start as null unless the
	 * caller assigns them before buildParams runs.
	 */
	public String page = "";
	public String shop_type;
	public String status;

	public RequestMyOrderList(
			IReturnCallback<MyOrderListResult> callBack)
	{
		super(callBack);
	}

	/**
	 * Returns a new, empty result each time; its fields stay unset until parseData writes them.
	 */
	@Override
	protected MyOrderListResult getResultObj()
	{
		return new MyOrderListResult();
	}

	@Override
	protected void buildParams()
	{
		// The full address is the fixed base URL followed by the fragment from getTypeURL, so
		// changing the act value there changes every request built here.
		request.setUrl("http://203.0.113.10:8082/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		
		request.addParam("op", "orders");
		// The token is read from PlatformConfig when the parameters are built, so a token stored
		// after that point is not in an already built request.
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("status", status);
		request.addParam("page", page);
		request.addParam("shop_type", shop_type);
	}

	@Override
	protected void parseData(MyOrderListResult result, IResponseItem response)
	{
		// A reply that is not a BaseItem leaves the result untouched: code, msg and myOrderlist
		// keep their defaults.
		if (!(response.getResultData() instanceof BaseItem))
		{
			return;
		}
		BaseItem baseItem = (BaseItem) response.getResultData();

		result.code = baseItem.getInt("code");
		result.msg = baseItem.getString("msg");

		List<BaseItem> items = baseItem.getItems("data");
		// The list is created before the null check, so a reply without a data array yields an
		// empty list rather than null.
		result.myOrderlist = new ArrayList<MyOrder>();

		if (null == items)
		{
			return;
		}
		for (Iterator<BaseItem> iterator = items.iterator(); iterator.hasNext();)
		{
			BaseItem item = iterator.next();

			MyOrder myOrder = new MyOrder();
			myOrder.id = item.getString("id");
			myOrder.weid = item.getString("weid");
			myOrder.from_user = item.getString("from_user");
			myOrder.ordersn = item.getString("ordersn");
			myOrder.totalFee = item.getString("totalFee");
			myOrder.price = item.getString("price");
			myOrder.status = item.getString("status");
			myOrder.sendtype = item.getString("sendtype");
			myOrder.paytype = item.getString("paytype");
			myOrder.transid = item.getString("transid");
			myOrder.goodstype = item.getString("goodstype");
			myOrder.remark = item.getString("remark");
			myOrder.addressid = item.getString("addressid");
			myOrder.expresscom = item.getString("expresscom");
			myOrder.expresssn = item.getString("expresssn");
			myOrder.express = item.getString("express");
			myOrder.goodsprice = item.getString("goodsprice");
			myOrder.dispatchprice = item.getString("dispatchprice");
			myOrder.dispatch = item.getString("dispatch");
			myOrder.createtime = item.getString("createtime");
			myOrder.shop_type = item.getString("shop_type");
			myOrder.wechatsName = item.getString("wechatsName");
			myOrder.statusDesc = item.getString("statusDesc");
			myOrder.belong_to_weid = item.getString("belong_to_weid");
			myOrder.exchange_code = item.getString("exchange_code");
			myOrder.is_exchange = item.getString("is_exchange");
			myOrder.sent_number = item.getString("sent_number");
			myOrder.delay = item.getString("delay");
			myOrder.username = item.getString("username");
			myOrder.mobile = item.getString("mobile");
			myOrder.top_id = item.getString("top_id");
			myOrder.confirmtime = item.getString("confirmtime");

			List<BaseItem> goodslist = item.getItems("goodsList");

			// Likewise childrenlist is always non-null once an order is parsed; an order without a
			// goodsList array simply has no children.
			myOrder.childrenlist = new ArrayList<MyOrderChildren>();

			if (null != goodslist)
			{
				for (Iterator<BaseItem> goodsIterator = goodslist.iterator(); goodsIterator.hasNext();)
				{
					BaseItem goodsItem = goodsIterator.next();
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
					myOrder.childrenlist.add(children);

				}
			}

			result.myOrderlist.add(myOrder);
		}

	}

	/**
	 * Supplies the query fragment appended in buildParams; it begins with a question mark because
	 * the base URL carries no query of its own.
	 */
	@Override
	protected String getTypeURL()
	{
		return "?act=user&";
	}

}
