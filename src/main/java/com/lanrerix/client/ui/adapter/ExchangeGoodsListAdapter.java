package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanrerix.client.model.WechatsListModel;
import com.lanrerix.platform.request.market.exchange.data.MerchantData;

import java.util.ArrayList;

/**
 * Merchants of one business category on HomeGoodsListActivtiy, shown in ExchangeGoodsAdapter's
 * rows. A tap opens that merchant's shop in HomeFragment_Main.
 */
public class ExchangeGoodsListAdapter extends ExchangeGoodsAdapter {
	/**
	 * The screen replaces this list on page 1 and appends to it later. It may be null.
	 */
	public ArrayList<MerchantData> exchangegoodlist;

	public ExchangeGoodsListAdapter(Context context, ArrayList<MerchantData> exchangegoodlist) {
		super(context, null);
		this.exchangegoodlist = exchangegoodlist;
	}

	@Override
	public int getCount() {
		return (exchangegoodlist == null) ? 0 : exchangegoodlist.size();
	}

	@Override
	public Object getItem(int position) {
		return (exchangegoodlist == null) ? null : exchangegoodlist.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MerchantData merchant = exchangegoodlist.get(position);
		WechatsListModel shangjia = new WechatsListModel();
		shangjia.thumb = merchant.thumb;
		shangjia.name = merchant.name;
		shangjia.star = merchant.star;
		shangjia.is_credit = merchant.is_credit;
		shangjia.is_dikou = merchant.is_dikou;
		shangjia.is_discount = merchant.is_discount;
		shangjia.address = merchant.address;
		shangjia.distance = merchant.distance;
		shangjia.consumer_price = merchant.consumer_price;
		shangjia.max_phone_fee = merchant.max_phone_fee;
		shangjia.belong_to_weid = merchant.weid;
		return bind(shangjia, convertView);
	}
}
