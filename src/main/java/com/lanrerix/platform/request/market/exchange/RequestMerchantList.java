/*
 * Loads one page of points-mall merchants for a business category near a given position.
 * buildParams sends typeid, page and the coordinates with the stored token on a GET to the
 * merchant_list action. parseData copies each data entry field by field into a MerchantData and
 * collects them in a new MerchantListItem.
 */
package com.lanrerix.platform.request.market.exchange;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.exchange.data.MerchantData;
import com.lanrerix.platform.request.market.exchange.data.MerchantListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 【积分商城某类别的商家】
 * 参数：id:商家类别id; page:页码; longitude、latitude:经纬度
 */
public class RequestMerchantList extends BaseRequest<MerchantListItem> {

	/**
	 * All four are sent as set, and typeid goes out under the parameter name id rather than
	 * typeid.
	 */
	public String typeid, page, longitude, latitude;

	public RequestMerchantList(IReturnCallback<MerchantListItem> callBack) {
		super(callBack);
	}

	@Override
	protected MerchantListItem getResultObj() {
		return new MerchantListItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10:8082/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("id", typeid);
		request.addParam("page", page);
		request.addParam("longitude", longitude);
		request.addParam("latitude", latitude);
	}

	@Override
	protected void parseData(MerchantListItem result, IResponseItem response) {
		// Response data that is not a BaseItem leaves the result at its defaults: code 0, msg and
		// merchantitem null.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// merchantitem stays null when getItems returns null. Any non-null list, even an empty
			// one, gets a new list holding one MerchantData per entry, in server order.
			List<BaseItem> list = resultItem.getItems("data");
			if (list != null) {
				result.merchantitem = new ArrayList<MerchantData>();
				for (BaseItem item : list) {
					MerchantData merchant = new MerchantData();
					// Every field is read as a string, including numeric-looking ones such as
					// star, distance and consumer_price, so any conversion to numbers is left to
					// the caller.
					merchant.weid = item.getString("weid");
					merchant.uid = item.getString("uid");
					merchant.name = item.getString("name");
					merchant.thumb = item.getString("thumb");
					merchant.displayorder = item.getString("displayorder");
					merchant.status = item.getString("status");
					merchant.city = item.getString("city");
					merchant.address = item.getString("address");
					merchant.star = item.getString("star");
					merchant.consumer_price = item.getString("consumer_price");
					merchant.is_credit = item.getString("is_credit");
					merchant.max_phone_fee = item.getString("max_phone_fee");
					merchant.proportion_money = item.getString("proportion_money");
					merchant.is_dikou = item.getString("is_dikou");
					merchant.is_discount = item.getString("is_discount");
					merchant.distance = item.getString("distance");
					merchant.business_category_id = item.getString("business_category_id");
					result.merchantitem.add(merchant);
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=merchant_list&";
	}
}
