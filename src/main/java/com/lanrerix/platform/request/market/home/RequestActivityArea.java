/*
 * Fetches goods for one activity section of a shop, selected by shop_type, field, weid and page.
 * buildParams sends these with the stored token on a GET to the activity_area action, and
 * parseData fills an ActivityAreaItem with code, msg and the goods list. parseGoods is public and
 * static, and RequestShopHome maps its home-page goods through it, so a change to the field
 * mapping affects both requests.
 */
package com.lanrerix.platform.request.market.home;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.home.data.ActivityAreaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 【活动专区】
 * 参数：shop_type:商品类型; field:活动（isrecommand 推荐、折扣、新品等）; weid:店铺id; page:页码
 */
public class RequestActivityArea extends BaseRequest<ActivityAreaItem> {

	public String shop_type, field, weid, page;

	public RequestActivityArea(IReturnCallback<ActivityAreaItem> callBack) {
		super(callBack);
	}

	@Override
	protected ActivityAreaItem getResultObj() {
		return new ActivityAreaItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10:8082/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("shop_type", shop_type);
		request.addParam("field", field);
		request.addParam("weid", weid);
		request.addParam("page", page);
	}

	@Override
	protected void parseData(ActivityAreaItem result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// arealist is null when the data entry is missing, because parseGoods returns null for
			// null input.
			result.arealist = parseGoods(resultItem.getItems("data"));
		}
	}

	/** 商品列表，无数据时为 null */
	public static ArrayList<ActivityAreaModel> parseGoods(List<BaseItem> list) {
		// Returns null rather than an empty list, so callers can tell a missing list from an empty
		// one.
		if (list == null) {
			return null;
		}
		ArrayList<ActivityAreaModel> goodslist = new ArrayList<ActivityAreaModel>();
		for (BaseItem item : list) {
			ActivityAreaModel goods = new ActivityAreaModel();
			goods.id = item.getString("id");
			goods.weid = item.getString("weid");
			// credit, dikouMoney and max_phone_fee are kept as raw strings like every other field
			// here.
			goods.credit = item.getString("credit");
			goods.title = item.getString("title");
			goods.thumb = item.getString("thumb");
			goods.description = item.getString("description");
			goods.marketprice = item.getString("marketprice");
			// The server key productprice is stored in the model's privateprice field, so the JSON
			// key and the field name differ here.
			goods.privateprice = item.getString("productprice");
			goods.viewcount = item.getString("viewcount");
			goods.recount = item.getString("recount");
			goods.shop_type = item.getString("shop_type");
			goods.sales = item.getString("sales");
			goods.max_phone_fee = item.getString("max_phone_fee");
			goods.dikouMoney = item.getString("dikouMoney");
			goods.gradeid = item.getString("gradeid");
			goods.isnew = item.getString("isnew");
			goods.isdiscount = item.getString("isdiscount");
			goodslist.add(goods);
		}
		// The returned list keeps the input order, with one ActivityAreaModel per entry.
		return goodslist;
	}

	@Override
	protected String getTypeURL() {
		return "?act=activity_area&";
	}
}
