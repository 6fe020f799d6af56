package com.lanrerix.client.logic.i;

import com.lanrerix.platform.base.logic.IBaseLogic;

/**
 * 商城模块
 * @ClassName: IMarketLogic
 * 
 */
public interface IMarketLogic extends IBaseLogic{

	/**
	 * 获取顶部广告图
	 */
	void requestAdTop();
	
	/**
	 * 获取分类顶部布局
	 */
	void requestClassifyTop();
	
	/**
	 * Takes weid plus three location strings. requestJiTuanPage takes the same four in the same
	 * order, plus a page, so keep the two signatures in step.
	 */
	void requestJiTuan(String weid, String address, String longitude, String latitude);

	/**
	 * Takes a type id, a shop type and a page. The method name keeps its spelling,
	 * so callers and implementations must match it exactly.
	 */
	void requesGoodsList(String typeId, String shopType, String page);

	/**
	 * Paged form of requestJiTuan. The page is passed as a string, so callers format the number
	 * themselves.
	 */
	void requestJiTuanPage(String weid, String address, String longitude, String latitude, String page);
	
	/**
	 * 获取全部分类
	 */
	void requestAllClassify();
	
	/**
	 * 获取二级分类信息
	 * @param id
	 */
	void requestSubClassify(String id);

	/**
	 * 商品列表
	 * @param parentid
	 * @param name
	 */
	void requestList(String parentid,String name);
	
	/**
	 * 去商城登陆
	 * @param uid
	 * @param token
	 */
	void requestLoginMarket(String uid,String token);

	/**
	 * 获取商品详细信息
	 * @param goodId
	 */
	void resquesGoodsDetail(String goodId);
	/**
	 * 
	 * @Title: requestMerchantList
	 */
	void requestMerchantList(String typeId, String page, String longitude, String latitude);

	/**
	 * 购物车列表
	 */
	void resquesShoppingCart(String shopType, String shopid);
	
	/**
	 * 详细添加到购物车
	 * @param goodsId
	 * @param shopid
	 * @param optionId
	 */
	void requestAddShoppingCart(String goodsId, String shopid, String optionId);
	
	/**
	 * 删除购物车
	 */
	void requestDeleteShopingCart(String cid);
	/**
	 * 清理购物车
	 */
	void requestCleanShoppingCart();
	/**
     * 修改购物车商品数量
     */
    void requestUpdataShoppCartNum(String cid,String quantity);
	
	/**
	 * 商铺搜索
	 * @param keystring
	 */
	void search(String keystring);
	
	/**
	 * 收货地址管理
	 */
	void requestAddressList();
	
	/**
	 * 删除收货地址
	 */
	void requestDeleteAddress(String addrid);
	
	/**
	 * 设置默认地址
	 */
	void requestDefaultAdderss(String addrid);
	
	/**
	 * 商品添加订单
	 */
	void requestCreateOrder(long id,long zongjiage);
	
	/**
	 * 订单结算
	 */
	void requestOrderSettlement(String orderid);
	/**
	 * 修改或添加收货地址
	 * @param uid
	 * @param address
	 * @param phone
	 * @param realname
	 * @param isdefault
	 * @param addrid
	 */
	void requestAddOrEditAddress(String uid,String address, String phone,String zipcode,String realname, String isdefault, String addrid);
	/**
	 * 立即购买
	 */
	void requestImmediatelyBuy(String itemId,String goodsId);
    /**
     * 我的订单列表
     */
    void requestGetMyOrderList(String page,String type,String status);
    /**
     * 提交订单
     */
    void requestSubmitOrders(String sendType,String dikou,String addressId,String card);
    /**
     * 提交推广商户申请
     */
    public void requestAddMerchant();
    
    /**
     * 共享经济 自由交换商城 活动专区右上角
     */
    void requestActivityArea(String shopType, String field, String weid, String page);
    
    /**
     * 确定收货
     */
    void requestReceivedGoods(String Id);
    
    /**
     * 获取商户共享经济订单详细
     */
    void requestOrderDetails(String Id);
    
    /**
     * 获取自由交换可获取的积分
     */
    void requestFreeExchangeSearch(String keyword, String page);
    
    /**
     * 获取自由交换库存
     */
    void requestPriceScreening(String minPrice, String maxPrice, String page);
    
    /**
     * 商品自由交换商城下单
     */
    void requestSubmitFreeExchangeOrder(String uid, String goodsid, String optionid, String num);

	/**
	 * Takes no arguments, so anything the request needs must come from state the implementation
	 * already holds.
	 */
	void requestInteraction();
	/**
	 * Takes an ordersn, while requestWXPlayBack takes a tradeno. They are separate string
	 * parameters.
	 */
	void requestWXPlay(String ordersn);
	void requestWXPlayBack(String tradeno);
	/**
     * 商户登陆
     */
    void shopLogin();
    
    /**
     * 商户广告
     */
    void requestShopAd();
    
    /**
     * 商户首页
     */
    void requestShopHome(String shopType,String shopid);
    /**
     * 推荐商家
     */
    void requestRecommendedBusinesses(String uid);
    /**
     * 商户注册
     */
    void requestRegShop(String shopid,String uid,String shopname);
    /**
     * 选择商店
     */
    void requestShop(String shopid,String uid);
    /**
     * 团购
     */
    void requestGoldDetails(String page);
    
    /**
     *  喜欢的商品
     */
    void requestLike();
    
    /**
     * 获取详情
     */
    void requestDetail(String id);
    
    /**
     * 商户“我的”页面信息
     */
    void requestShpMy();
}
