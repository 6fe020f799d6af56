/*
 * Fetches one page of exchange listings for a belongid and converts the reply into a
 * RecommendedBusinessesItem. buildParams sends op=exchange_display with weid, belongid and page.
 * parseData reads code, msg and data|wechatsName, then maps each entry of data|list into a
 * RecommendedBusinesses object; keys joined by | reach into nested objects of the reply.
 */
package com.lanrerix.platform.request.market.exchange;

import android.util.Log;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.exchange.data.RecommendedBusinesses;
import com.lanrerix.platform.request.market.exchange.data.RecommendedBusinessesItem;

import java.util.ArrayList;
import java.util.List;

 /**
  * 【换购】
  * @category 商家列表
  *
  */
public class RequestRecommendedBusinesses extends BaseRequest<RecommendedBusinessesItem> {
	
	/**
	 * page starts at "1", so a caller that sets only belongid gets the first page; later pages
	 * need page set before the request is built again.
	 */
	public String belongid, page="1";
	public RequestRecommendedBusinesses(IReturnCallback<RecommendedBusinessesItem> callBack) {
		super(callBack);
	}

	@Override
	protected RecommendedBusinessesItem getResultObj() {
		return new RecommendedBusinessesItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10:8082/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("op", "exchange_display");
		request.addParam("weid", PlatformConfig.getString("wedid"));
		request.addParam("belongid",belongid);
		request.addParam("page",page);  
	}

	@Override
	protected void parseData(RecommendedBusinessesItem result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {   
			BaseItem resultItem = (BaseItem) response.getResultData();
			
			result.code = resultItem.getInt("code");   
			result.msg = resultItem.getString("msg");
			// Read from the data object beside the list, so it is filled even when the list is
			// missing.
			result.wechatsName=resultItem.getString("data|wechatsName");
			
			List<BaseItem> list = resultItem.getItems("data|list");
		
			// Unlike the price search, rblsit is assigned only when data|list is present; with no
			// list it stays as getResultObj left it, so code reading rblsit must handle that case.
			if (list != null) {
				result.rblsit = new ArrayList<RecommendedBusinesses>();
				for (BaseItem item : list) {
					RecommendedBusinesses rb=new RecommendedBusinesses();
					//获取id
					rb.id=item.getString("id");
					//换购所用的币
					rb.credit=item.getString("credit");
					//商家名
					rb.title=item.getString("title");
					rb.thumb=item.getString("thumb");
					rb.description=item.getString("description");
					//换购商品价格
					rb.marketprice=item.getString("marketprice");
					//市场售价
					rb.productprice=item.getString("productprice");
					rb.viewcount=item.getString("viewcount");
					rb.recount=item.getString("recount");
					rb.shop_type=item.getString("shop_type");
					//是否有优惠
					rb.isdiscount=item.getString("isdiscount");
					rb.sales=item.getString("sales");
					
					result.rblsit.add(rb);
					// Logs every parsed title at info level under the tag "tag", once per entry.
					Log.i("tag", "====》"+rb.title);
				}
			}
		}
	}


	@Override
	protected String getTypeURL() {
		return "?act=business&";
	}

}
