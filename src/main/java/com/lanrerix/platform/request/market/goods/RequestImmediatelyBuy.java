/*
 * Requests checkout data for an immediate purchase and unpacks it into an OrderSettlementItem.
 * buildParams sends token, itemid, id and op=display to act=checkout. parseData copies the address
 * fields from data|address and the totals from data|cart straight onto the result. It then builds
 * sendtypelist from data|sendtype, orderaddresslist from data|cart|wechats with each shop's goods
 * nested inside, and changelist from data|changeGoods. These three lists are created before their
 * null checks, so they come back empty rather than unset when the reply lacks them.
 */
package com.lanrerix.platform.request.market.goods;

import com.lanrerix.client.model.ChangeGoodsModel;
import com.lanrerix.client.model.OrderGoodsModel;
import com.lanrerix.client.model.OrderWechatsModel;
import com.lanrerix.client.model.SendTypeModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shopcart.order.data.OrderSettlementItem;

import java.util.ArrayList;
import java.util.List;

 /**
  * 【结算(立即购买)】
  *
  */
public class RequestImmediatelyBuy extends BaseRequest<OrderSettlementItem> {
	
	/**
	 * Both values are forwarded unchanged under their own names; neither is checked before
	 * sending.
	 */
	public String itemid;
	public String id;

	public RequestImmediatelyBuy(IReturnCallback<OrderSettlementItem> callBack) {
		super(callBack);
	}

	@Override
	protected OrderSettlementItem getResultObj() {
		return new OrderSettlementItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10:8082/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("itemid",itemid);
		request.addParam("op", "display"); 
		request.addParam("id",id);  
		
	}

	@Override
	protected void parseData(OrderSettlementItem result, IResponseItem response) {
		
		
		if (response.getResultData() instanceof BaseItem) {   
			BaseItem resultItem = (BaseItem) response.getResultData();
			
			result.code = resultItem.getInt("code");   
			result.msg = resultItem.getString("msg"); 
			//address
			result.id=resultItem.getString("data|address|id");
			result.weid=resultItem.getString("data|address|weid");
			result.openid=resultItem.getString("data|address|openid");
			result.realname=resultItem.getString("data|address|realname");
			result.mobile=resultItem.getString("data|address|mobile");
			result.province=resultItem.getString("data|address|province");
			result.city=resultItem.getString("data|address|city");
			result.area=resultItem.getString("data|address|area");
			result.address=resultItem.getString("data|address|address");
			result.isdefault=resultItem.getString("data|address|isdefault");
			result.deleted=resultItem.getString("data|address|deleted");
			//total
			result.total=resultItem.getString("data|cart|total");
			result.money=resultItem.getString("data|cart|money");
			
			//配送方式
			result.sendtypelist=new ArrayList<SendTypeModel>();
			List<BaseItem> sendtype=resultItem.getItems("data|sendtype");
			if(sendtype!=null){
				for(BaseItem item:sendtype){
					SendTypeModel send=new SendTypeModel();
					send.sendid=item.getString("sendid");
					send.sendname=item.getString("sendname");
					result.sendtypelist.add(send);
				}
				
			}
			
			
			//wechats
			result.orderaddresslist=new ArrayList<OrderWechatsModel>();
			List<BaseItem> listitem = resultItem.getItems("data|cart|wechats");
			if(listitem!=null){
				for(BaseItem item:listitem){
					OrderWechatsModel owm=new OrderWechatsModel();
					owm.weid=item.getString("weid");
					owm.title=item.getString("title");
					owm.money=item.getString("money");
					owm.total=item.getString("total");
					//抵扣金额
					owm.max_phone_fee=item.getString("max_phone_fee");
					//抵扣比例
					owm.proportion_money=item.getString("proportion_money");
					owm.unit=item.getString("unit");
					// The amount, validity flag and message are all kept as the server's strings;
					// nothing here computes or checks them.
					owm.dikou_money=item.getString("dikou_money");
					owm.is_valid=item.getString("is_valid");
					owm.dikou_money_msg=item.getString("dikou_money_msg");
					owm.dispatchprice=item.getString("dispatchprice");
					//goods
					List<BaseItem> itemlist=item.getItems("goods");
					owm.ordergoodslist=new ArrayList<OrderGoodsModel>();
					if(itemlist!=null){
						for(BaseItem item1:itemlist){
							OrderGoodsModel ogoods=new OrderGoodsModel();
							ogoods.id=item1.getString("id");
							ogoods.weid=item1.getString("weid");
							ogoods.goodsid=item1.getString("goodsid");
							ogoods.goodstype=item1.getString("goodstype");
							ogoods. from_user=item1.getString("from_user");
							ogoods.total=item1.getString("total");
							ogoods.optionid=item1.getString("optionid");
							ogoods.marketprice=item1.getString("marketprice");
							ogoods.shop_type=item1.getString("shop_type");
							ogoods.optionname=item1.getString("optionname");
							ogoods.title=item1.getString("title");
							ogoods.thumb=item1.getString("thumb");
							ogoods.unit=item1.getString("unit");
							ogoods.totalprice=item1.getString("totalprice");
							owm.ordergoodslist.add(ogoods);
						}
					}
					result.orderaddresslist.add(owm);
				}
			}
			//changeGoods
			List<BaseItem> changelist=resultItem.getItems("data|changeGoods");
			// Created before the null check, like the other lists here, so callers can iterate
			// without testing for null.
			result.changelist=new ArrayList<ChangeGoodsModel>();
			if(changelist!=null){
				for(BaseItem item1:changelist){
					ChangeGoodsModel change=new ChangeGoodsModel();
					change.id=item1.getString("id");
					change.weid=item1.getString("weid");
					change.credit=item1.getString("credit");
					change.title=item1.getString("title");
					change.thumb=item1.getString("thumb");
					change.type=item1.getString("type");
					change.description=item1.getString("description");
					change.marketprice=item1.getString("marketprice");
					change.productprice=item1.getString("productprice");
					change.viewcount=item1.getString("viewcount");
					change.recount=item1.getString("recount");
					change.shop_type=item1.getString("shop_type");
					change.sendtype=item1.getString("sendtype");
					// belong_to_weid, optionname and optionid are copied as given, tying each
					// exchange item to a shop and an option.
					change.belong_to_weid=item1.getString("belong_to_weid");
					change.optionname=item1.getString("optionname");
					change.optionid=item1.getString("optionid");
					
					result.changelist.add(change);
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=checkout&";
	}

}
