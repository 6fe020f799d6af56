/*
 * Builds fixed local lists for the mall screens without any server. It makes four MallModel
 * entries named name1 to name4 and four ExchangeGoodsModel entries titled title1 to title4. Every
 * other field keeps its default value.
 */
package com.lanrerix.platform.base.simulateddata;

import com.lanrerix.client.model.ExchangeGoodsModel;
import com.lanrerix.client.model.MallModel;

import java.util.ArrayList;

/**
 * 本地模拟数据：积分商城的分类与商品
 */
public class Simulated {

	public static ArrayList<MallModel> getMallData() {
		ArrayList<MallModel> list = new ArrayList<MallModel>();
		for (int i = 1; i <= 4; i++) {
			MallModel model = new MallModel();
			model.name = "name" + i;
			list.add(model);
		}
		return list;
	}

	public static ArrayList<ExchangeGoodsModel> getExchangeGoodsData() {
		ArrayList<ExchangeGoodsModel> list = new ArrayList<ExchangeGoodsModel>();
		for (int i = 1; i <= 4; i++) {
			ExchangeGoodsModel model = new ExchangeGoodsModel();
			model.title = "title" + i;
			list.add(model);
		}
		return list;
	}
}
