package com.lanrerix.client.logic;

import android.content.Context;

import com.lanrerix.client.common.LogicMessageType.MarketMessage;
import com.lanrerix.client.logic.db.ShopInfoDao;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.base.logic.BaseLogic;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.balance.RequestGoldDetails;
import com.lanrerix.platform.request.market.exchange.RequestFreeExchangeSearch;
import com.lanrerix.platform.request.market.exchange.RequestJiTuan;
import com.lanrerix.platform.request.market.exchange.RequestJiTuanPage;
import com.lanrerix.platform.request.market.exchange.RequestMerchantList;
import com.lanrerix.platform.request.market.exchange.RequestPriceScreening;
import com.lanrerix.platform.request.market.exchange.RequestRecommendedBusinesses;
import com.lanrerix.platform.request.market.exchange.RequestShop;
import com.lanrerix.platform.request.market.goods.RequestGoodsDetails;
import com.lanrerix.platform.request.market.goods.RequestImmediatelyBuy;
import com.lanrerix.platform.request.market.goods.RequsetGoodsList;
import com.lanrerix.platform.request.market.home.RequestActivityArea;
import com.lanrerix.platform.request.market.home.RequestShopAd;
import com.lanrerix.platform.request.market.home.RequestShopHome;
import com.lanrerix.platform.request.market.home.data.ShopAdResult;
import com.lanrerix.platform.request.market.interact.RequestInteraction;
import com.lanrerix.platform.request.market.order.RequestMyOrderList;
import com.lanrerix.platform.request.market.order.RequestOrderDetail;
import com.lanrerix.platform.request.market.order.RequestReceivedGoods;
import com.lanrerix.platform.request.market.user.RequestShopLogin;
import com.lanrerix.platform.request.market.user.RequestShopMy;
import com.lanrerix.platform.request.market.user.data.MaketAuthResult;
import com.lanrerix.platform.request.shopcart.address.RequestAddressList;
import com.lanrerix.platform.request.shopcart.address.RequestDefaultAddress;
import com.lanrerix.platform.request.shopcart.address.RequestDeleteAddress;
import com.lanrerix.platform.request.shopcart.address.RequestEditOrAddAddress;
import com.lanrerix.platform.request.shopcart.cart.RequestAddShoppingCart;
import com.lanrerix.platform.request.shopcart.cart.RequestShoppingCart;
import com.lanrerix.platform.request.shopcart.order.RequestSubmitOrders;
import com.lanrerix.platform.request.shopcart.order.RequestWXPlay;
import com.lanrerix.platform.request.shopcart.order.RequestWXPlayBack;
import com.lanrerix.platform.request.shopcart.order.data.WXPlayReqItem;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * 商城模块：每个请求的结果以界面等待的消息发出
 */
public class MarketLogic extends BaseLogic implements IMarketLogic {

	private Context context;

	public MarketLogic(Context context) {
		this.context = context;
	}

	/** 把结果以 what 发出的回调 */
	@Override
	public void requestAdTop() {
	}

	@Override
	public void requestClassifyTop() {
	}

	/** 调用方传入 (集团id, 城市, 经度, 纬度) */
	@Override
	public void requestJiTuan(String weid, String address, String longitude, String latitude) {
		RequestJiTuan request = new RequestJiTuan(reply(MarketMessage.REQUEST_EXCHANGE_JITUAN_SUCCESS));
		request.weid = weid;
		request.address = address;
		request.longitude = longitude;
		request.latitude = latitude;
		request.exec();
	}

	/** 调用方传入 (分类id, 商品类型, 页码) */
	@Override
	public void requesGoodsList(String typeId, String shopType, String page) {
		RequsetGoodsList request = new RequsetGoodsList(reply(MarketMessage.REQUEST_HOME_GOODSLIST_SUCCESS));
		request.typeid = typeId;
		request.shoptype = shopType;
		request.page = page;
		request.exec();
	}

	@Override
	public void requestJiTuanPage(String weid, String address, String longitude, String latitude, String page) {
		RequestJiTuanPage request = new RequestJiTuanPage(reply(MarketMessage.REQUEST_EXCHANGE_JITUANPAGE_SUCCESS));
		request.weid = weid;
		request.address = address;
		request.longitude = longitude;
		request.latitude = latitude;
		request.page = page;
		request.exec();
	}

	@Override
	public void requestAllClassify() {
	}

	@Override
	public void requestSubClassify(String id) {
	}

	@Override
	public void requestList(String parentid, String name) {
	}

	@Override
	public void requestLoginMarket(String uid, String token) {
	}

	@Override
	public void resquesGoodsDetail(String goodId) {
		RequestGoodsDetails request = new RequestGoodsDetails(reply(MarketMessage.REQUEST_HOME_GOODSDETAILS_SUCCESS));
		request.goodsid = goodId;
		request.exec();
	}

	/** 调用方传入 (商家类别id, 页码, 经度, 纬度) */
	@Override
	public void requestMerchantList(String typeId, String page, String longitude, String latitude) {
		RequestMerchantList request = new RequestMerchantList(reply(MarketMessage.REQUEST_EXCHANGE_MERCHANT_SUCCESS));
		request.typeid = typeId;
		request.page = page;
		request.longitude = longitude;
		request.latitude = latitude;
		request.exec();
	}

	/** 调用方传入 (商品类型, 店铺id) */
	@Override
	public void resquesShoppingCart(String shopType, String shopid) {
		RequestShoppingCart request = new RequestShoppingCart(reply(MarketMessage.REQUEST_SHOPPINGCART_SUCCESS));
		request.shop_type = shopType;
		request.weid = shopid;
		request.exec();
	}

	/** 调用方传入 (商品id, 店铺id, 规格id) */
	@Override
	public void requestAddShoppingCart(String goodsId, String shopid, String optionId) {
		RequestAddShoppingCart request = new RequestAddShoppingCart(reply(MarketMessage.REQUEST_SHOPPINGCART_ADD_SUCCESS));
		request.goodsid = goodsId;
		request.weid = shopid;
		request.optionid = optionId;
		request.exec();
	}

	@Override
	public void requestDeleteShopingCart(String cid) {
	}

	@Override
	public void requestCleanShoppingCart() {
	}

	@Override
	public void requestUpdataShoppCartNum(String cid, String quantity) {
	}

	@Override
	public void search(String keystring) {
		RequestShop request = new RequestShop(reply(MarketMessage.REQUEST_SHOP_SUCCESS));
		request.searchkey = keystring;
		request.page = "1";
		request.exec();
	}

	@Override
	public void requestAddressList() {
		new RequestAddressList(reply(MarketMessage.REQUEST_SHOPPINGCART_ADDRESS_SUCCESS)).exec();
	}

	@Override
	public void requestDeleteAddress(String addrid) {
		RequestDeleteAddress.id = addrid;
		new RequestDeleteAddress(reply(MarketMessage.REQUEST_SHOPPINGCART_DELETEADDRESS_SUCCESS)).exec();
	}

	@Override
	public void requestDefaultAdderss(String addrid) {
		RequestDefaultAddress request = new RequestDefaultAddress(reply(MarketMessage.REQUEST_SHOPPINGCART_DEFAULTADDRESS_SUCCESS));
		request.adressid = addrid;
		request.exec();
	}

	@Override
	public void requestCreateOrder(long id, long zongjiage) {
	}

	@Override
	public void requestOrderSettlement(String orderid) {
	}

	/** 省、市、区由调用方直接写入 RequestEditOrAddAddress 的静态字段 */
	@Override
	public void requestAddOrEditAddress(String uid, String address, String phone, String zipcode, String realname,
			String isdefault, String addrid) {
		RequestEditOrAddAddress.address = address;
		RequestEditOrAddAddress.mobile = phone;
		RequestEditOrAddAddress.realname = realname;
		RequestEditOrAddAddress.id = addrid;
		new RequestEditOrAddAddress(reply(MarketMessage.REQUEST_SHOPPINGCART_ADDADDRESS_SUCCESS)).exec();
	}

	/** 按位置传入 (规格id itemid, 商品id) */
	@Override
	public void requestImmediatelyBuy(String itemId, String goodsId) {
		RequestImmediatelyBuy request = new RequestImmediatelyBuy(reply(MarketMessage.REQUEST_SHOPPINGCART_ORDERSETTLEMENT_SUCCESS));
		request.itemid = itemId;
		request.id = goodsId;
		request.exec();
	}

	/** 按位置传入 (页码, 商品类型, 订单状态) */
	@Override
	public void requestGetMyOrderList(String page, String type, String status) {
		RequestMyOrderList request = new RequestMyOrderList(reply(MarketMessage.REQUEST_GET_MYORDERLIST_SUCCESS));
		request.page = page;
		request.shop_type = type;
		request.status = status;
		request.exec();
	}

	/** 按位置传入 (配送方式id, 抵扣的店铺id（逗号分隔）, 收货地址id, 不用)；订单取自最近一次结算 */
	@Override
	public void requestSubmitOrders(String sendType, String dikou, String addressId, String card) {
		RequestSubmitOrders request = new RequestSubmitOrders(reply(MarketMessage.REQUEST_SHOPPINGCART_SUBMITORDERS_SUCCES));
		request.sendtype = sendType;
		request.dikou = dikou;
		request.addressid = addressId;
		request.exec();
	}

	@Override
	public void requestAddMerchant() {
	}

	/** 调用方传入 (商品类型, 活动字段, 店铺id, 页码) */
	@Override
	public void requestActivityArea(String shopType, String field, String weid, String page) {
		RequestActivityArea request = new RequestActivityArea(reply(MarketMessage.REQUEST_HOME_ACTIVITYAREA_SUCCESS));
		request.shop_type = shopType;
		request.field = field;
		request.weid = weid;
		request.page = page;
		request.exec();
	}

	@Override
	public void requestReceivedGoods(String Id) {
		RequestReceivedGoods request = new RequestReceivedGoods(reply(MarketMessage.REQUEST_SETTING_ORDER_SUCCESS));
		request.orderid = Id;
		request.exec();
	}

	@Override
	public void requestOrderDetails(String Id) {
		RequestOrderDetail request = new RequestOrderDetail(reply(MarketMessage.REQUEST_ORDERDEATIL_SUCCESS));
		request.orderid = Id;
		request.exec();
	}

	/** 调用方传入 (关键字, 页码) */
	@Override
	public void requestFreeExchangeSearch(String keyword, String page) {
		RequestFreeExchangeSearch request = new RequestFreeExchangeSearch(reply(MarketMessage.REQUEST_EXCHANGE_SEARCH_SUCCESS));
		request.keyword = keyword;
		request.page = page;
		request.exec();
	}

	/** 按位置传入 (最低价, 最高价, 页码) */
	@Override
	public void requestPriceScreening(String minPrice, String maxPrice, String page) {
		RequestPriceScreening request = new RequestPriceScreening(reply(MarketMessage.REQUEST_EXCHANGE_SCREENING_SUCCESS));
		request.min_price = minPrice;
		request.max_price = maxPrice;
		request.page = page;
		request.exec();
	}

	@Override
	public void requestSubmitFreeExchangeOrder(String uid, String goodsid, String optionid, String num) {
	}

	@Override
	public void requestInteraction() {
		RequestInteraction request = new RequestInteraction(reply(MarketMessage.REQUEST_SHOP_INTERACTION_SUCCESS));
		request.weid = PlatformConfig.getString("wedid");
		request.exec();
	}

	/** 取订单的支付参数，经微信发出支付请求；微信把结果交给 WXPayEntryActivity */
	@Override
	public void requestWXPlay(String ordersn) {
		RequestWXPlay request = new RequestWXPlay(new IReturnCallback<WXPlayReqItem>() {
			@Override
			public void onReturn(WXPlayReqItem result) {
				if (result.code == 1) {
					PayReq req = new PayReq();
					req.appId = result.appid;
					req.partnerId = result.partnerid;
					req.prepayId = result.prepayid;
					req.nonceStr = result.noncestr;
					req.timeStamp = result.timestamp;
					req.packageValue = result.packageValue;
					req.sign = result.sign;
					LogicFactory.getLogicByClass(IUserLogic.class).getWxApi().sendReq(req);
				}
				sendMessage(MarketMessage.REQUEST_WXPLAY_SUCCESS, result);
			}
		});
		request.orderid = ordersn;
		request.exec();
	}

	@Override
	public void requestWXPlayBack(String tradeno) {
		RequestWXPlayBack request = new RequestWXPlayBack(reply(MarketMessage.REQUEST_WXPAYSUCCESS_SUCCESS));
		request.orderid = tradeno;
		request.exec();
	}

	@Override
	public void shopLogin() {
		RequestShopLogin request = new RequestShopLogin(new IReturnCallback<MaketAuthResult>() {
			@Override
			public void onReturn(MaketAuthResult result) {
				if (result.code == 1) {
					PlatformConfig.setValue("user_shop_token", result.token);
					PlatformConfig.setValue("business_name", result.business_name);
					sendMessage(MarketMessage.REQUEST_SHOP_LOGIN_SUCCESS, result);
				} else {
					sendMessage(MarketMessage.REQUEST_SHOP_LOGIN_ERROR, result);
				}
			}
		});
		request.weid = PlatformConfig.getString("wedid");
		request.exec();
	}

	/** 广告按类型存入 ShopInfoDao，首页用 getAdList(202..205) 读取 */
	@Override
	public void requestShopAd() {
		RequestShopAd request = new RequestShopAd(new IReturnCallback<ShopAdResult>() {
			@Override
			public void onReturn(ShopAdResult result) {
				if (result.code == 1) {
					ShopInfoDao.getInstance(context).saveAds(result.adMap);
				}
				sendMessage(MarketMessage.REQUEST_SHOP_AD_SUCCESS, result);
			}
		});
		request.weid = PlatformConfig.getString("wedid");
		request.exec();
	}

	/** 调用方传入 (商品类型, 店铺id) */
	@Override
	public void requestShopHome(String shopType, String shopid) {
		RequestShopHome request = new RequestShopHome(reply(MarketMessage.REQUEST_SHOP_HOME_SUCCESS));
		request.shop_type = shopType;
		request.weid = shopid;
		request.exec();
	}

	@Override
	public void requestRecommendedBusinesses(String uid) {
		RequestRecommendedBusinesses request = new RequestRecommendedBusinesses(reply(MarketMessage.REQUEST_EXCHANGE_RECOMMENDEN_SUCCESS));
		request.belongid = uid;
		request.exec();
	}

	@Override
	public void requestRegShop(String shopid, String uid, String shopname) {
	}

	@Override
	public void requestShop(String shopid, String uid) {
	}

	/** 调用方传入页码 */
	@Override
	public void requestGoldDetails(String page) {
		RequestGoldDetails request = new RequestGoldDetails(reply(MarketMessage.REQUEST_SETTING_GOLD_SUCCESS));
		request.page = page;
		request.exec();
	}

	@Override
	public void requestLike() {
	}

	@Override
	public void requestDetail(String id) {
	}

	@Override
	public void requestShpMy() {
		new RequestShopMy(reply(MarketMessage.REQUEST_SHOP_MY_SUCCESS)).exec();
	}
}
