/*
 * Tests the checkout screen opened directly, as a goods page would open it, with a signed-in user
 * and a local server. open sets the statics and the buy-or-exchange setting that the activity
 * reads, and only then builds it. The first test checks the shown order, toggles the deduction
 * box, submits, and finds the new order among the unpaid ones. The second test opens exchange mode
 * and checks its separate list.
 */
package com.lanrerix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanrerix.client.ShopTestSupport;
import com.lanrerix.client.ui.setting.order.MyOrderActivity;
import com.lanrerix.client.ui.shoppingcart.SubmitOrdersActivity;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.market.order.data.MyOrder;
import com.lanrerix.shop5_sm8641.R;
import com.lanrerix.shop5_sm8641.wxapi.WXPayEntryActivity;
import com.lanrerix.webapi.WebApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The checkout, its deduction box, and submitting the order to pay it through WeChat. */
@RunWith(RobolectricTestRunner.class)
public class SubmitOrdersActivityTest {

	private WebApiServer server;

	@Before
	public void setUp() throws Exception {
		server = ShopTestSupport.startServer();
		ShopTestSupport.signIn();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Order matters here: the statics and the setting must be in place before setup() creates the
	 * activity.
	 */
	private static SubmitOrdersActivity open(String goodsid, String itemid, String buyOrExchange) {
		SubmitOrdersActivity.goodsid = goodsid;
		SubmitOrdersActivity.itemid = itemid;
		PlatformConfig.setValue("buy_or_exchange", buyOrExchange);
		return Robolectric.buildActivity(SubmitOrdersActivity.class).setup().get();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void checkoutShowsTheOrderAndSubmittingPaysIt() throws Exception {
		SubmitOrdersActivity activity = open("101", "1011", "home");
		View screen = activity.getWindow().getDecorView();
		// 128 and 10 delivery, less the 5 deducted: the box starts checked.
		ShopTestSupport.idleUntil(() -> "合计：133.00元".equals(text(screen, R.id.tv_total)));
		assertEquals("小明 13800000001\n浙江省杭州市西湖区文三路1号", text(screen, R.id.tv_address));
		RadioGroup sendtypes = activity.findViewById(R.id.rg_sendtype);
		// Two delivery options are shown, and the first is chosen by default.
		assertEquals(2, sendtypes.getChildCount());
		assertTrue(((RadioButton) sendtypes.getChildAt(0)).isChecked());
		assertEquals("莱瑞优选", text(screen, R.id.tv_storename));
		assertEquals("西湖龙井", text(screen, R.id.tv_goodsname));

		CheckBox deduct = activity.findViewById(R.id.cb_isDeductible);
		deduct.performClick();
		// Unchecking removes the 5 deduction, so 128 + 10 = 138; checking again restores 133.
		assertEquals("合计：138.00元", text(screen, R.id.tv_total));
		deduct.performClick();
		assertEquals("合计：133.00元", text(screen, R.id.tv_total));

		activity.findViewById(R.id.btn_submit).performClick();
		ShopTestSupport.idleUntil(activity::isFinishing);
		// The payment screen's start is recorded on the application, not on this activity.
		assertEquals(WXPayEntryActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		// The order waits for payment, with the deduction.
		MyOrderActivity.isbuy = false;
		// With isbuy false, the order screen lists unpaid orders, where the new order shows the
		// status checked below.
		MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
		ListView list = orders.findViewById(R.id.lv_orders);
		ShopTestSupport.idleUntil(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("合计：133.00元", text(row, R.id.tv_order_total));
		assertEquals("待付款", text(row, R.id.tv_order_status));
		// The listed order is the one whose id the submission saved under orderid.
		assertEquals(PlatformConfig.getString("orderid"), ((MyOrder) list.getAdapter().getItem(0)).id);
	}

	@Test
	public void exchangeShowsTheExchangeGoods() throws Exception {
		// Exchange mode is opened with no item id.
		SubmitOrdersActivity activity = open("104", null, "exchange");
		ListView exchange = activity.findViewById(R.id.lv_exchange);
		ShopTestSupport.idleUntil(() -> exchange.getAdapter() != null);
		assertEquals(View.VISIBLE, exchange.getVisibility());
		// The exchange list takes the place of the goods list.
		assertEquals(View.GONE, activity.findViewById(R.id.elv_goods).getVisibility());
		View row = exchange.getAdapter().getView(0, null, exchange);
		assertEquals("铁观音兑换装", text(row, R.id.tv_goodsname));
		// The exchange price shows without the currency suffix that the cart's goods rows carry.
		assertEquals("200", text(row, R.id.tv_pice));
	}
}
