/*
 * Exercises the cart and its checkout against a local web API server, with the user signed in
 * before each test. Goods go into the cart through the market logic rather than the screen, so
 * addToCart waits on the logic's success message before the cart activity is built. Each test then
 * waits for the cart's list adapter and reads row texts through the text helper. Settling starts
 * the submit screen, which is built from the captured intent so it gets what the cart passed on.
 * The second test carries on through payment into the order list.
 */
package com.lanrerix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.client.ShopTestSupport;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.ui.setting.order.MyOrderActivity;
import com.lanrerix.client.ui.shoppingcart.ShoppingCart_Mian;
import com.lanrerix.client.ui.shoppingcart.SubmitOrdersActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.shop5_sm8641.R;
import com.lanrerix.webapi.WebApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cart lists its goods and settles them all, as an order per shop. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartTest {

	/**
	 * Started before each test and stopped after it, so each test has its own server run.
	 */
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

	/** Puts one of the goods into the cart through the program's logic and waits for the reply. */
	private static void addToCart(String goodsid, String optionid) throws Exception {
		// A one-element array, because the anonymous handler and the wait lambda can only capture
		// effectively final locals, yet both must see the flag change.
		final boolean[] added = { false };
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Uses |= so that an unrelated later message cannot clear a success already seen.
				added[0] |= msg.what == MarketMessage.REQUEST_SHOPPINGCART_ADD_SUCCESS;
			}
		};
		// Registered before the request so the reply cannot arrive with no one listening; removed
		// afterwards so it stops collecting messages meant for later steps.
		LogicFactory.addHandler(handler);
		LogicFactory.getLogicByClass(IMarketLogic.class).requestAddShoppingCart(goodsid, "19", optionid);
		ShopTestSupport.idleUntil(() -> added[0]);
		LogicFactory.removeHandler(handler);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void cartListsItsGoodsAndSettlesTheWholeCart() throws Exception {
		addToCart("101", "1011");
		addToCart("102", "");
		addToCart("102", "");
		ShoppingCart_Mian cart = Robolectric.buildActivity(ShoppingCart_Mian.class).setup().get();
		ListView list = cart.findViewById(R.id.lv_cart);
		ShopTestSupport.idleUntil(() -> list.getAdapter() != null);
		// Three adds give two rows, because the two adds of 102 merge into one row with quantity
		// 2.
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("西湖龙井", text(row, R.id.tv_goodsname));
		assertEquals("100g+简装 ×1", text(row, R.id.tv_shulian));
		assertEquals("128.00元", text(row, R.id.tv_pice));
		assertEquals(" ×2", text(list.getAdapter().getView(1, null, list), R.id.tv_shulian));
		// 128 for the first row plus 2 x 68 for the second gives 264.
		assertEquals("合计：264.00元", text(cart.getWindow().getDecorView(), R.id.tv_cart_money));

		cart.findViewById(R.id.btn_settle).performClick();
		Intent next = shadowOf(cart).getNextStartedActivity();
		assertEquals(SubmitOrdersActivity.class.getName(), next.getComponent().getClassName());
		// Both shops' goods, 10 delivery and 5 + 2 x 3 deducted.
		SubmitOrdersActivity submit = Robolectric.buildActivity(SubmitOrdersActivity.class, next).setup().get();
		// 264 plus 10 delivery, less 5 and 6 deducted, gives 263; the wait covers the submit
		// screen loading its totals after it is built.
		ShopTestSupport.idleUntil(() -> "合计：263.00元".equals(text(submit.getWindow().getDecorView(), R.id.tv_total)));
	}

	@Test
	public void twoShopsMakeAnOrderEachThatOnePaymentPays() throws Exception {
		addToCart("101", "1011");
		addToCart("103", "");
		ShoppingCart_Mian cart = Robolectric.buildActivity(ShoppingCart_Mian.class).setup().get();
		ListView list = cart.findViewById(R.id.lv_cart);
		ShopTestSupport.idleUntil(() -> list.getAdapter() != null);
		cart.findViewById(R.id.btn_settle).performClick();
		// The intent the cart started is passed on, so the submit screen sees the same goods.
		SubmitOrdersActivity submit = Robolectric.buildActivity(SubmitOrdersActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
		// 128 + 59, 10 + 8 delivery, 5 deducted by the first shop (the second's box is not bound on this screen)
		ShopTestSupport.idleUntil(() -> "合计：200.00元".equals(text(submit.getWindow().getDecorView(), R.id.tv_total)));
		submit.findViewById(R.id.btn_submit).performClick();
		// Submitting finishes the screen once the orders are made, and only then is the payment
		// answered as paid.
		ShopTestSupport.idleUntil(submit::isFinishing);
		WXPayEntryActivityTest.paid();

		MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
		ListView paid = orders.findViewById(R.id.lv_orders);
		ShopTestSupport.idleUntil(() -> paid.getAdapter() != null);
		assertEquals(3, paid.getAdapter().getCount());
		String[][] shops = { { "茶香小铺", "纯棉T恤  ×1", "合计：67.00元" }, { "莱瑞优选", "西湖龙井 100g+简装 ×1", "合计：133.00元" } };
		// Only the first two rows are checked, in list order, one per shop.
		for (int i = 0; i < shops.length; i++) {
			View row = paid.getAdapter().getView(i, null, paid);
			assertEquals(shops[i][0], text(row, R.id.tv_order_shop));
			assertEquals(shops[i][1], text(row, R.id.tv_order_goods));
			// Each shop's total is its own: 59 + 8 = 67 and 128 + 10 - 5 = 133, which add up to
			// the 200 shown before submitting.
			assertEquals(shops[i][2], text(row, R.id.tv_order_total));
		}
	}
}
