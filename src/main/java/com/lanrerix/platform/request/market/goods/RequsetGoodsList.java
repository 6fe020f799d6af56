/*
 * Loads one page of goods for a category together with its child category menu, returning both in
 * a GoodsListItem. buildParams sends typeid as id, plus page, shoptype as shop_type, the token and
 * submodule=coofshanglian, to act=cate_children. parseData maps data|category into
 * FreeExchangeMenu entries and data|goods_list into GoodsListModel entries. Each list is assigned
 * only when its key is present, so one can stay unset while the other is filled.
 */
package com.lanrerix.platform.request.market.goods;

import android.util.Log;

import com.lanrerix.client.model.GoodsListModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.goods.data.GoodsListItem;
import com.lanrerix.platform.request.market.interact.data.FreeExchangeMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 类型: 【商品列表】
 * 参数：  id:	当前分类id; page:  页码;  
 * shop_type:商品类型
 *
 */
public class RequsetGoodsList extends BaseRequest<GoodsListItem> {
	
	/**
	 * typeid goes out under the name id and shoptype under shop_type; page is sent as given.
	 */
	public String  typeid,page,shoptype;

	public RequsetGoodsList(IReturnCallback<GoodsListItem> callBack) {
		super(callBack);
		
	}

	@Override
	protected GoodsListItem getResultObj() {
		return new GoodsListItem();
	}

	@Override
	protected void buildParams() {
		
		request.setUrl("http://203.0.113.10:8082/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule","coofshanglian");
		request.addParam("id",typeid);
		request.addParam("page", page);
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("shop_type",shoptype);
		// Logs typeid at info level each time the parameters are built.
		Log.i("tag", typeid+"ww===");
	}

	@Override
	protected void parseData(GoodsListItem result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {   
			BaseItem resultItem = (BaseItem) response.getResultData();
			
			result.code = resultItem.getInt("code");   
			result.msg = resultItem.getString("msg");   
			List<BaseItem> menulist=resultItem.getItems("data|category");
			
		// menuList is built only when data|category is present, so a reply without it leaves
		// menuList unassigned.
		if(menulist !=null){
			result.menuList = new ArrayList<FreeExchangeMenu>();
			for (BaseItem item : menulist) {
				FreeExchangeMenu menu = new FreeExchangeMenu();
				menu.id = item.getString("id");
				// The menu label comes from the "name" key and is stored in title.
				menu.title = item.getString("name");
				result.menuList.add(menu);
			}
		}
			List<BaseItem> goodslist=resultItem.getItems("data|goods_list");
			if(goodslist!=null){
				result.goodsList=new ArrayList<GoodsListModel>();
				for(BaseItem item:goodslist){
					GoodsListModel glist=new GoodsListModel();
					glist.id=item.getString("id");
					glist.weid=item.getString("weid");
					glist.credit=item.getString("credit");
					glist.title=item.getString("title");
					glist.thumb=item.getString("thumb");
					glist.description=item.getString("description");
					glist.marketprice=item.getString("marketprice");
					// privateprice is filled from the reply's "productprice" key, whereas the
					// price search reads a "privateprice" key.
					glist.privateprice=item.getString("productprice");
					glist.viewcount=item.getString("viewcount");
					glist.recount=item.getString("recount");
					glist.max_phone_fee=item.getString("max_phone_fee");
					glist.dikouMoney=item.getString("dikouMoney");
					glist.gradeid=item.getString("gradeid");
					// commission and max_commission are copied as strings like every other field,
					// so any comparison needs parsing first.
					glist.commission = item.getString("commission");
					glist.shop_type=item.getString("shop_type");
					glist.sales=item.getString("sales");
					glist.max_commission = item.getString("max_commission");
					result.goodsList.add(glist);
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=cate_children&";
	}

}
