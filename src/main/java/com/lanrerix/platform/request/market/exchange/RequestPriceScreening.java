/*
 * Asks the server for goods in a price band and turns the JSON reply into a PriceScreeningItem.
 * The caller sets min_price, max_price and page; buildParams then forms a GET with JSON data and
 * body types, getResultObj supplies the empty result, and parseData fills it from the reply. The
 * result goes to the callback given to the constructor, and each entry under "data" becomes an
 * ActivityAreaModel.
 */
package com.lanrerix.platform.request.market.exchange;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.exchange.data.PriceScreeningItem;

import java.util.ArrayList;
import java.util.List;

public class RequestPriceScreening extends BaseRequest<PriceScreeningItem>{
	
	/**
	 * All three are sent as strings and have no default; buildParams reads them, so they must be
	 * assigned before the request is built.
	 */
	public String max_price,min_price,page;
	public RequestPriceScreening(IReturnCallback<PriceScreeningItem> callBack) {
		super(callBack);
	}

	@Override
	protected PriceScreeningItem getResultObj() {
		return new PriceScreeningItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10:8082/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);  
		// shop_type is fixed at "1" for this search, and weid comes from the config value stored
		// under "wedid".
		request.addParam("shop_type", "1");  
		request.addParam("weid", PlatformConfig.getString("wedid"));
		request.addParam("min_price",min_price); 
		request.addParam("max_price", max_price);
		request.addParam("page", page);
	}

	@Override
	protected void parseData(PriceScreeningItem result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			
			result.code = resultItem.getInt("code");   
			result.msg = resultItem.getString("msg");   
		

			List<BaseItem> list = resultItem.getItems("data");
			// The list is created before the null check, so a reply without "data" still gives an
			// empty goodslist rather than an unset one.
			result.goodslist = new ArrayList<ActivityAreaModel>();
			if (list != null) {
				for (BaseItem item : list) {
					ActivityAreaModel goods=new ActivityAreaModel();
					goods.id=item.getString("id");
					goods.credit=item.getString("credit");
					goods.title=item.getString("title");
					goods.thumb=item.getString("thumb");
					goods.description=item.getString("description");
					goods.marketprice=item.getString("marketprice");
					goods.privateprice=item.getString("privateprice");
					goods.viewcount=item.getString("viewcount");
					goods.recount=item.getString("recount");
					goods.shop_type=item.getString("shop_type");
					goods.sales = item.getString("sales");
					result.goodslist.add(goods);
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		// Appended to the base URL; the trailing & lets the added parameters follow the act value.
		return "?act=home_search&";
	}

}
