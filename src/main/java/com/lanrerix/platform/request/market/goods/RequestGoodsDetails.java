/*
 * Loads one product's details by goodsid and the current token, and parses the reply into a
 * GoodsDetailsRequest. parseData fills four parts from the "data" object: one GoodsDetails in
 * gDetailsList, the picture URLs in picstr, a two-level spec tree in specslist, and the priced
 * option rows in optionslist. Once a BaseItem reply arrives, gDetailsList, picstr and specslist
 * are always created; optionslist is assigned only when data|options is present.
 */
package com.lanrerix.platform.request.market.goods;

import android.util.Log;

import com.lanrerix.client.model.GoodsDetailsOptions;
import com.lanrerix.client.model.GoodsDetailsSpecs;
import com.lanrerix.client.model.GoodsDetalisSpecsList;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.ad.data.GoodsDetails;
import com.lanrerix.platform.request.market.goods.data.GoodsDetailsRequest;

import java.util.ArrayList;
import java.util.List;

 /**
  * 【商品详情】
  *
  */
public class RequestGoodsDetails extends BaseRequest<GoodsDetailsRequest> {
	
	/**
	 * Sent as the id parameter. The token is read from PlatformConfig when buildParams runs, so
	 * whatever token is stored at that moment is the one sent.
	 */
	public String goodsid;

	public RequestGoodsDetails(IReturnCallback<GoodsDetailsRequest> callBack) {
		super(callBack);
	}

	@Override
	protected GoodsDetailsRequest getResultObj() {
		return new GoodsDetailsRequest();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10:8082/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("id",goodsid);
	}

	@Override
	protected void parseData(GoodsDetailsRequest result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {   
			BaseItem resultItem = (BaseItem) response.getResultData();
			
			result.code = resultItem.getInt("code");   
			result.msg = resultItem.getString("msg");   
			//---------------------------->商品详情
			result.gDetailsList=new ArrayList<GoodsDetails>();
			// "data" must be an object or absent here; the cast accepts only a BaseItem or null.
			BaseItem item=(BaseItem)resultItem.get("data");
			
			if(item!=null){
				GoodsDetails gd=new GoodsDetails();
				//获取id
				gd.id=item.getString("id");
				//店铺id
				gd.weid=item.getString("weid");
				//获取标题
				gd.title=item.getString("title");
				//市场价
				gd.marketprice=item.getString("marketprice");
				//产品价
				gd.productprice=item.getString("productprice");
				gd.costprice=item.getString("costprice");
				//产品描述
				gd.description=item.getString("description");
				//产品链接地址
				gd.content_url=item.getString("content_url");
				//销量
				gd.sales=item.getString("sales");
				gd.credit = item.getString("credit");
				gd.share_url = item.getString("share_url");
				gd.type = item.getString("type");
				//最大手机抵扣金额
				gd.max_phone_fee=item.getString("max_phone_fee");
				gd.share_urlopping=item.getString("share_urlopping");
				//配送方式
				gd.sendtype=item.getString("sendtype");
				//商品所在地址
				gd.address=item.getString("address");
				//电话
				gd.phone=item.getString("phone");
				//商店名
				gd.shopname=item.getString("shopname");
				gd.dikouMoney=item.getString("dikouMoney");
				gd.gradeid=item.getString("gradeid");
				result.gDetailsList.add(gd);
			}
			//商品图片
			result.picstr=new ArrayList<String>();
			// Cast straight to a list of strings; each URL is copied into picstr in the order the
			// server sent it.
			List<String>  lists=(List<String>) resultItem.get("data|piclist");
			if(lists!=null){
				for(String item1:lists){
					//将其中的图片地址循环获取
					result.picstr.add(item1);
				}
			}
			//存放商品规格（一级）
			List<BaseItem> specslist=resultItem.getItems("data|specs");
			result.specslist=new ArrayList<GoodsDetailsSpecs>();
			if(specslist!=null){
				for(BaseItem item1:specslist){
					//获取具体商品的规格（一级）
					GoodsDetailsSpecs gd=new GoodsDetailsSpecs();
					//规格（一级）id
					gd.id=item1.getString("id");
					//规格（一级）标题
					gd.title=item1.getString("title");
					//规格（一级）图片
					gd.thumb=item1.getString("thumb");
					// Each first-level spec carries its own "items" list; specsLists is created
					// first, so a spec without items ends up with an empty list.
					List<BaseItem> list=item1.getItems("items");
					//放置规格（二级）的存放的地方
					gd.specsLists=new ArrayList<GoodsDetalisSpecsList>();
					if(list!=null){
						for(BaseItem item2:list){
							GoodsDetalisSpecsList gds=new GoodsDetalisSpecsList();
							//规格（二级）
							gds.id=item2.getString("id");
							//规格（二级）的命名
							gds.title=item2.getString("title");
							//规格（二级）的图片
							gds.thumb=item2.getString("thumb");
							//循环放入数组中
							gd.specsLists.add(gds);
							//日志测试
							Log.i("tag", gds.title+"====c");
							
						}
					}
					//将其具体的商品的规格（一级）放入列表中
					result.specslist.add(gd);
					
				}
			}
			//商品规格选项（价格、库存）
			List<BaseItem> optionslist = resultItem.getItems("data|options");
			// Each option row carries its own prices, stock and weight; specs is copied as one raw
			// string.
			if (optionslist != null) {
				result.optionslist = new ArrayList<GoodsDetailsOptions>();
				//循环遍历
				for (BaseItem item1 : optionslist) {
					GoodsDetailsOptions gdo=new GoodsDetailsOptions();
					gdo.id=item1.getString("id");
					gdo.title=item1.getString("title");
					gdo.thumb=item1.getString("thumb");
					gdo.marketprice=item1.getString("marketprice");
					gdo.productprice=item1.getString("productprice");
					gdo.costprice=item1.getString("costprice");
					gdo.stock=item1.getString("stock");
					gdo.weight=item1.getString("weight");
					gdo.specs=item1.getString("specs");
					result.optionslist.add(gdo);
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=goods_detail&";
	}

}
