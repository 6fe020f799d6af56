/*
 * Tests the payment entry screen, which receives WeChat's answer, shows a toast, opens the order
 * list and sets MyOrderActivity.isbuy. buyAndPay submits an order to get the intent that starts
 * the entry screen with no pay result, and the entry screen treats that as cancelled. paid builds
 * the entry screen with a result code of 0 instead. The test runs both in turn, then checks that
 * the paid order list holds the bought goods first.
 */
package com.lanrerix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.client.ShopTestSupport;
import com.lanrerix.client.ui.setting.order.MyOrderActivity;
import com.lanrerix.client.ui.shoppingcart.SubmitOrdersActivity;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.shop5_sm8641.R;
import com.lanrerix.shop5_sm8641.wxapi.WXPayEntryActivity;
import com.lanrerix.webapi.WebApiServer;
import com.tencent.mm.sdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The payment's result opens the orders; a paid one is confirmed to the server first. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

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

	/** Buys one nut gift bag as the goods detail does; gives what WeChat (unpaid) started. */
	private static Intent buyAndPay() throws Exception {
		// The statics and the setting are set before the activity is built, as
		// SubmitOrdersActivityTest.open does; goods 102 is bought with no item.
		SubmitOrdersActivity.goodsid = "102";
		SubmitOrdersActivity.itemid = null;
		PlatformConfig.setValue("buy_or_exchange", "home");
		SubmitOrdersActivity submit = Robolectric.buildActivity(SubmitOrdersActivity.class).setup().get();
		View button = submit.findViewById(R.id.btn_submit);
		// Waits until the button has a click listener, since a click before then would not submit.
		ShopTestSupport.idleUntil(button::hasOnClickListeners);
		button.performClick();
		ShopTestSupport.idleUntil(submit::isFinishing);
		// The payment intent is recorded on the application and carries no pay response, which the
		// entry screen reads as cancelled.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** WeChat hands a paid response to the entry activity (only a test may), which confirms it to the server. */
	static WXPayEntryActivity paid() throws Exception {
		PayResp resp = new PayResp();
		// 0 is the code the entry screen treats as paid.
		resp.errCode = 0;
		Bundle extras = new Bundle();
		// toBundle writes the response into the extras that the entry screen reads back.
		resp.toBundle(extras);
		Application app = RuntimeEnvironment.getApplication();
		Intent paid = new Intent(app, WXPayEntryActivity.class).putExtras(extras);
		WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, paid).setup().get();
		// Waits until the entry screen finishes; callers then read its toast and the screen it
		// started.
		ShopTestSupport.idleUntil(entry::isFinishing);
		return entry;
	}

	@Test
	public void cancelledOpensOrdersToPayAndPaidMarksTheOrderPaid() throws Exception {
		WXPayEntryActivity cancelled = Robolectric.buildActivity(WXPayEntryActivity.class, buyAndPay()).setup().get();
		assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
		assertEquals(MyOrderActivity.class.getName(), shadowOf(cancelled).getNextStartedActivity().getComponent().getClassName());
		// An unpaid answer leaves isbuy false, so the orders open on the unpaid list.
		assertFalse(MyOrderActivity.isbuy);
		assertTrue(cancelled.isFinishing());

		WXPayEntryActivity entry = paid();
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertEquals(MyOrderActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
		assertTrue(MyOrderActivity.isbuy);
		// The paid orders now hold it, newest first.
		MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
		ListView list = orders.findViewById(R.id.lv_orders);
		ShopTestSupport.idleUntil(() -> list.getAdapter() != null);
		// Two paid orders are listed, and the new one is row 0.
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("坚果礼包  ×1", ((TextView) row.findViewById(R.id.tv_order_goods)).getText().toString());
		assertEquals("待发货", ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString());
	}
}
