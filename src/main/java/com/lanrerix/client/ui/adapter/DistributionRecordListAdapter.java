/*
 * Binds cash-out record rows. getView takes the ViewHolder from a recycled row's tag, or inflates
 * item_cash_record and caches its four text views. It then writes every field on each bind. Coin,
 * money and status are turned into display labels here, and the time is shown as the record holds
 * it.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrerix.platform.request.distribution.data.Recordinfo;
import com.lanrerix.shop5_sm8641.R;

import java.util.ArrayList;

/**
 * Cash-out records of DistributorCashRecords: time, gold coins, money and state. Status "1" is a
 * paid record, any other value one still being handled.
 */
public class DistributionRecordListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Public so the screen can replace it and notify; a null list gives zero rows.
	 */
	public ArrayList<Recordinfo> recordlist;

	public DistributionRecordListAdapter(Context context, ArrayList<Recordinfo> recordlist) {
		super();
		this.context = context;
		this.recordlist = recordlist;
	}

	@Override
	public int getCount() {
		return (recordlist == null) ? 0 : recordlist.size();
	}

	@Override
	public Object getItem(int position) {
		return (recordlist == null) ? null : recordlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Recordinfo model = recordlist.get(position);
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_cash_record, null);
			vh.tv_time = (TextView) convertView.findViewById(R.id.tv_record_time);
			vh.tv_coin = (TextView) convertView.findViewById(R.id.tv_record_coin);
			vh.tv_money = (TextView) convertView.findViewById(R.id.tv_record_money);
			vh.tv_status = (TextView) convertView.findViewById(R.id.tv_record_status);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.tv_time.setText(model.ordertime);
		// The unit is appended as plain text, e.g. coin "500" shows "500金币".
		vh.tv_coin.setText(model.coin + "金币");
		// The currency sign is prefixed, e.g. money "5" shows "￥5".
		vh.tv_money.setText("￥" + model.money);
		// A null or unknown status reads as "处理中", because the constant is the receiver of equals.
		vh.tv_status.setText("1".equals(model.status) ? "已兑现" : "处理中");
		return convertView;
	}

	class ViewHolder {
		TextView tv_time, tv_coin, tv_money, tv_status;
	}
}
