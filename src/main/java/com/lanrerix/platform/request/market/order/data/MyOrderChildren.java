package com.lanrerix.platform.request.market.order.data;

/**
 * 订单子项目
 *
 */
public class MyOrderChildren
{
	/**
	 * id                    子项目ID
	 weid                   小微商城
	 orderid                订单ID
	 goodsid                商品ID
	 price                  总价
	 total                  数量
	 optionid               optionid
	 createtime             创建时间
	 optionname             商品包装
	 title                      商品名称
	 thumb                   商品缩略图
	 shop_type              店铺类型
	 */
	
	public String id;
	public String weid;
	public String orderid;
	public String goodsid;
	public String price;
	public String total;
	public String optionid;
	public String createtime;
	public String optionname;
	public String title;
	public String thumb;
	public String shop_type;
	
}
