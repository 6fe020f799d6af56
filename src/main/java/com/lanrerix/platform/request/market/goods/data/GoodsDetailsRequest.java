/*
 * It is a result holder rather than a request: it extends CommonResult and carries a GoodsDetails
 * list, picture strings, and separate spec and option lists.
 */
package com.lanrerix.platform.request.market.goods.data;

import com.lanrerix.client.model.GoodsDetailsOptions;
import com.lanrerix.client.model.GoodsDetailsSpecs;
import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.request.ad.data.GoodsDetails;

import java.util.ArrayList;

/**
 * 商品详情结果
 */
public class GoodsDetailsRequest extends CommonResult {
	public int code;
	public String msg;
	public ArrayList<GoodsDetails> gDetailsList;
	public ArrayList<String> picstr;
	public ArrayList<GoodsDetailsSpecs> specslist;
	public ArrayList<GoodsDetailsOptions> optionslist;
}
