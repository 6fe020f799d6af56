/*
 * Fetches the cart with act=cart, filtered by shop_type and weid, and turns the reply into a
 * ShoppingCartItem. buildParams sends the stored token with the two filters. parseData copies code
 * and msg, keeps the item count and money total as strings, and maps each row under data|list onto
 * an OrderGoodsModel in reply order.
 */
package com.lanrerix.platform.request.shopcart.cart;

import com.lanrerix.client.model.OrderGoodsModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shopcart.cart.data.ShoppingCartItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 【购物车】
 * 参数：shop_type:商品类型; weid:店铺id（空为全部）
 * 返回：total 件数, money 金额, list 商品行
 */
public class RequestShoppingCart extends BaseRequest<ShoppingCartItem> {

	public String shop_type, weid;

	public RequestShoppingCart(IReturnCallback<ShoppingCartItem> callBack) {
		super(callBack);
	}

	@Override
	protected ShoppingCartItem getResultObj() {
		return new ShoppingCartItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10:8082/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("shop_type", shop_type);
		request.addParam("weid", weid);
	}

	@Override
	protected void parseData(ShoppingCartItem result, IResponseItem response) {
		// Anything other than a BaseItem, including null, leaves the result at its defaults: code
		// 0 and every other field null.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			result.total = resultItem.getString("data|total");
			result.money = resultItem.getString("data|money");
			List<BaseItem> list = resultItem.getItems("data|list");
			// With no data|list, cartlist stays null rather than empty, so readers must check for
			// null; a list of two rows gives a cartlist of two models in the same order.
			if (list != null) {
				result.cartlist = new ArrayList<OrderGoodsModel>();
				for (BaseItem item : list) {
					OrderGoodsModel goods = new OrderGoodsModel();
					goods.id = item.getString("id");
					goods.weid = item.getString("weid");
					goods.goodsid = item.getString("goodsid");
					goods.total = item.getString("total");
					goods.optionid = item.getString("optionid");
					goods.optionname = item.getString("optionname");
					goods.marketprice = item.getString("marketprice");
					goods.shop_type = item.getString("shop_type");
					goods.title = item.getString("title");
					goods.thumb = item.getString("thumb");
					goods.unit = item.getString("unit");
					// totalprice is taken from the reply, not computed from marketprice and total.
					goods.totalprice = item.getString("totalprice");
					result.cartlist.add(goods);
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=cart&";
	}
}
