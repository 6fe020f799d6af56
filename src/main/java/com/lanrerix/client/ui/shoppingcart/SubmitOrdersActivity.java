/*
 * Runs checkout through three replies. onCreate asks for a settlement of itemid and goodsid. The
 * settlement reply fills in the address, the send-type radio buttons, the goods and the total, and
 * only then arms the submit button. Submitting sends the checked send type and the shops chosen
 * for deduction. The submit reply stores orderid and requests WeChat payment data, and the payment
 * reply closes the screen. settlement holds the last good settlement reply, and both isdeductible
 * and the submit handler read it.
 */
package com.lanrerix.client.ui.shoppingcart;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.model.OrderWechatsModel;
import com.lanrerix.client.model.SendTypeModel;
import com.lanrerix.client.ui.adapter.SettlementAdapter;
import com.lanrerix.client.ui.adapter.SettlementExchangeAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.shopcart.order.data.OrderSettlementItem;
import com.lanrerix.platform.request.shopcart.order.data.SubmitOrdersItem;
import com.lanrerix.platform.request.shopcart.order.data.WXPlayReqItem;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.shop5_sm8641.R;

/**
 * Order confirmation, opened by HomeGoodsDetailActivity's buy buttons and the cart's settle button: the
 * checkout's address, send types, goods and total; submitting creates the order and pays it through WeChat.
 */
public class SubmitOrdersActivity extends BaseActivity implements View.OnClickListener, SettlementAdapter.CheckListener {

	/**
	 * Set by HomeGoodsDetailActivity before the start: the chosen option id (null without options).
	 */
	public static String itemid;
	/**
	 * Set by HomeGoodsDetailActivity before the start: the goods id; null settles the whole cart.
	 */
	public static String goodsid;

	private IMarketLogic marketLogic;
	private OrderSettlementItem settlement;
	private TextView tv_address;
	private TextView tv_total;
	private RadioGroup rg_sendtype;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submitorders);
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText(R.string.screen_submitorders);
		center.setVisibility(View.VISIBLE);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_total = (TextView) findViewById(R.id.tv_total);
		rg_sendtype = (RadioGroup) findViewById(R.id.rg_sendtype);
		// itemid and goodsid are read only here, so changes after the start are not seen;
		// marketLogic must already be set by initLogics.
		marketLogic.requestImmediatelyBuy(itemid, goodsid);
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
		case MarketMessage.REQUEST_SHOPPINGCART_ORDERSETTLEMENT_SUCCESS:
			OrderSettlementItem item = (OrderSettlementItem) msg.obj;
			if (item.code != 1) {
				showToast(item.msg);
				break;
			}
			settlement = item;
			// An empty id leaves the address text as laid out. Otherwise the name, mobile and
			// address parts fill it, the parts joined with no separator, so province P, city C,
			// area A and address D give "PCAD".
			if (!StringUtil.isEmpty(item.id)) {
				tv_address.setText(getString(R.string.submit_address, item.realname, item.mobile,
						item.province + item.city + item.area + item.address));
			}
			// Each radio button carries its sendid as its tag, and the submit handler reads it
			// back from the checked button.
			for (SendTypeModel send : item.sendtypelist) {
				RadioButton rb = new RadioButton(this);
				rb.setText(send.sendname);
				rb.setTag(send.sendid);
				rg_sendtype.addView(rb);
			}
			((RadioButton) rg_sendtype.getChildAt(0)).setChecked(true);
			// "exchange" shows changelist in the plain list and hides the goods tree; any other
			// value shows one group per shop in orderaddresslist.
			if ("exchange".equals(PlatformConfig.getString("buy_or_exchange"))) {
				ListView lv_exchange = (ListView) findViewById(R.id.lv_exchange);
				lv_exchange.setAdapter(new SettlementExchangeAdapter(this, item.changelist));
				lv_exchange.setVisibility(View.VISIBLE);
				findViewById(R.id.elv_goods).setVisibility(View.GONE);
			} else {
				ExpandableListView elv_goods = (ExpandableListView) findViewById(R.id.elv_goods);
				elv_goods.setAdapter(new SettlementAdapter(this, item.orderaddresslist, this));
				// Groups start collapsed, so each is expanded by index to show every shop's goods
				// at once.
				for (int i = 0; i < item.orderaddresslist.size(); i++) {
					elv_goods.expandGroup(i);
				}
			}
			isdeductible();
			// Submit is wired only after a good settlement, so onClick never reaches settlement
			// while it is still null.
			findViewById(R.id.btn_submit).setOnClickListener(this);
			break;
		case MarketMessage.REQUEST_SHOPPINGCART_SUBMITORDERS_SUCCES:
			SubmitOrdersItem order = (SubmitOrdersItem) msg.obj;
			if (order.code != 1) {
				showToast(order.msg);
				break;
			}
			// WXPayEntryActivity pays off the order kept here.
			PlatformConfig.setValue("orderid", order.orderid);
			marketLogic.requestWXPlay(order.orderid);
			break;
		case MarketMessage.REQUEST_WXPLAY_SUCCESS:
			WXPlayReqItem pay = (WXPlayReqItem) msg.obj;
			if (pay.code != 1) {
				showToast(pay.msg);
				break;
			}
			finish();
			break;
		}
	}

	/** The total: each shop's goods and delivery fee, less its deduction when its box is checked. */
	public void isdeductible() {
		// Example: a shop with money 20.00, dispatchprice 5 and dikou_money 3 adds 25 and, when
		// ischeck is 1, subtracts 3, giving 22.00 after the two-decimal format.
		double total = 0;
		for (OrderWechatsModel shop : settlement.orderaddresslist) {
			total += Double.parseDouble(shop.money) + Double.parseDouble(shop.dispatchprice);
			if (shop.ischeck == 1) {
				total -= Double.parseDouble(shop.dikou_money);
			}
		}
		tv_total.setText(getString(R.string.total_yuan, String.format("%.2f", total)));
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.btn_submit:
			// The checked shops' weid values are joined with a comma after each, so weids 12 and
			// 15 give "12,15," and no checked shop gives an empty string.
			StringBuilder dikou = new StringBuilder();
			for (OrderWechatsModel shop : settlement.orderaddresslist) {
				if (shop.ischeck == 1) {
					dikou.append(shop.weid).append(',');
				}
			}
			View send = findViewById(rg_sendtype.getCheckedRadioButtonId());
			marketLogic.requestSubmitOrders((String) send.getTag(), dikou.toString(), settlement.id, null);
			break;
		}
	}
}
