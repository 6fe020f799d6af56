/*
 * Searches shops by keyword, one page at a time, and maps the reply into a ShopListResult. The
 * caller sets searchkey and page, and buildParams sends them with submodule=coofshanglian to
 * act=searchWechats; no weid or token goes with this request. parseData turns each element of
 * "data" into a ShopInfo holding the store fields in the class comment plus the goods_* fields and
 * businessArea.
 */
package com.lanrerix.platform.request.market.exchange;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.exchange.data.ShopInfo;
import com.lanrerix.platform.request.market.exchange.data.ShopListResult;

import java.util.ArrayList;
import java.util.List;

 /**
  * 
  * @category 商城+搜索返回的商家
  * 参数：searchkey:搜索关键字; page:页码;
  * 返回字段：
  * weid:店铺id;uid:平台id;name:超店名;  thumb:超店封面图;displayorder ：序号;status :状态;city: 城市;address:超店地址;
  * star:顶;consumer_price:人均;is_credit:是否支持积分;max_phone_fee:最大手机抵扣;proportion_money:抵扣比;is_dikou:是否支持抵扣; 
  * is_discount:是否有优惠;distance:距离;  
  *
  */
public class RequestShop extends BaseRequest<ShopListResult> {
	
	/**
	 * page and searchkey are forwarded exactly as set, with no default; an unset value is passed
	 * on as it stands.
	 */
	public String page;
	public String searchkey;

	public RequestShop(IReturnCallback<ShopListResult> callBack) {
		super(callBack);
	}

	@Override
	protected ShopListResult getResultObj() {
		return new ShopListResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10:8082/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule","coofshanglian");
		request.addParam("searchkey",searchkey);
		request.addParam("page",page);
	}

	@Override
	protected void parseData(ShopListResult result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {   
			BaseItem resultItem = (BaseItem) response.getResultData();
			
			result.code = resultItem.getInt("code");   
			result.msg = resultItem.getString("msg");
			
			List<BaseItem> list = resultItem.getItems("data");
			// shoplist is assigned only when "data" comes back as a list; otherwise the field
			// keeps the state getResultObj gave it.
			if(list!=null){
				result.shoplist=new ArrayList<ShopInfo>();
				for(BaseItem item:list){
				// Every value is copied as a string, including numeric ones such as distance,
				// consumer_price and proportion_money, so arithmetic or sorting on them must parse
				// them first.
				ShopInfo shopinfo=new ShopInfo();
				shopinfo.weid=item.getString("weid");
				shopinfo.uid=item.getString("uid");
				shopinfo.name=item.getString("name");
				shopinfo.thumb=item.getString("thumb");
				shopinfo.displayorder=item.getString("displayorder");
				shopinfo.status=item.getString("status");
				shopinfo.city=item.getString("city");
				shopinfo.address=item.getString("address");
				shopinfo.star=item.getString("star");
				shopinfo.consumer_price=item.getString("consumer_price");
				shopinfo.is_credit=item.getString("is_credit");
				shopinfo.max_phone_fee=item.getString("max_phone_fee");
				shopinfo.proportion_money=item.getString("proportion_money");
				shopinfo.is_dikou=item.getString("is_dikou");
				shopinfo.is_discount=item.getString("is_discount");
				shopinfo.distance=item.getString("distance");
				// Beyond the fields in the class comment, each shop also carries the title, prices
				// and credit of a goods entry and a businessArea.
				shopinfo.goods_title=item.getString("goods_title");
				shopinfo.goods_marketprice=item.getString("goods_marketprice");
				shopinfo.goods_productprice=item.getString("goods_productprice");
				shopinfo.goods_credit=item.getString("goods_credit");
				shopinfo.businessArea=item.getString("businessArea");
				result.shoplist.add(shopinfo);
				}
			}
		}
		
	}

	@Override
	protected String getTypeURL() {
		return "?act=searchWechats&";
	}

}
