/*
 * Requests one list of orders on creation, chosen by the static isbuy flag, and shows each MyOrder
 * through OrderAdapter. Each row holds the shop name, status text, goods lines and total price.
 * isbuy is read only in onCreate, so it must be set before the activity starts, and changing it
 * later does not affect an open screen. Replies arrive through handleStateMessage, and a code
 * other than 1 only toasts the message.
 */
package com.lanrerix.client.ui.setting.order;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.market.order.data.MyOrder;
import com.lanrerix.platform.request.market.order.data.MyOrderChildren;
import com.lanrerix.platform.request.market.order.data.MyOrderListResult;
import com.lanrerix.shop5_sm8641.R;

import java.util.List;

/**
 * My orders, opened by WXPayEntryActivity after a payment: the paid orders (waiting for delivery) after a paid
 * one, else those still to pay; each with its shop, goods, total and status.
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set by WXPayEntryActivity: true after a paid order, false after a cancelled one.
	 */
	public static boolean isbuy;

	private IMarketLogic marketLogic;
	private ListView lv_orders;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorder);
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText(R.string.screen_myorder);
		center.setVisibility(View.VISIBLE);
		lv_orders = (ListView) findViewById(R.id.lv_orders);
		// Status 1 is paid and waiting for delivery, 0 waiting for payment.
		marketLogic.requestGetMyOrderList("1", "", isbuy ? "1" : "0");
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		case MarketMessage.REQUEST_GET_MYORDERLIST_SUCCESS:
			MyOrderListResult result = (MyOrderListResult) msg.obj;
			if (result.code != 1) {
				showToast(result.msg);
				break;
			}
			// Each successful reply builds a new adapter over myOrderlist, replacing the previous
			// rows.
			lv_orders.setAdapter(new OrderAdapter(result.myOrderlist));
			break;
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		}
	}

	/**
	 * Inflates myorder_item rows and fills them from MyOrder. ArrayAdapter gets layout 0 because
	 * getView inflates its own layout and never asks the superclass for a view.
	 */
	private class OrderAdapter extends ArrayAdapter<MyOrder> {

		OrderAdapter(List<MyOrder> list) {
			super(MyOrderActivity.this, 0, list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reused rows keep their views and only have their text replaced, so every field is
			// set on every call.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.myorder_item, parent, false);
			}
			MyOrder order = getItem(position);
			StringBuilder goods = new StringBuilder();
			// Goods are joined one per line, with the separator added only when goods already
			// holds text, so two children give two lines with no leading or trailing line break.
			for (MyOrderChildren line : order.childrenlist) {
				goods.append(goods.length() == 0 ? "" : "\n").append(getString(R.string.order_goods, line.title, line.optionname, line.total));
			}
			((TextView) convertView.findViewById(R.id.tv_order_shop)).setText(order.wechatsName);
			((TextView) convertView.findViewById(R.id.tv_order_status)).setText(order.statusDesc);
			((TextView) convertView.findViewById(R.id.tv_order_goods)).setText(goods);
			((TextView) convertView.findViewById(R.id.tv_order_total)).setText(getString(R.string.total_yuan, order.price));
			return convertView;
		}
	}
}
