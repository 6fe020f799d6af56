/*
 * A Robolectric test signs in against a server started for it, sets MyOrderActivity's static isbuy
 * flag, builds the order screen and waits for its adapter. It then builds the single row through
 * the adapter and checks the shop, goods line, total and status texts against the sample user's
 * data.
 */
package com.lanrerix.client.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.client.ShopTestSupport;
import com.lanrerix.client.ui.setting.order.MyOrderActivity;
import com.lanrerix.shop5_sm8641.R;
import com.lanrerix.webapi.WebApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The paid orders, each with its shop, goods, total and status. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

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

	@Test
	public void paidOrdersShowShopGoodsTotalAndStatus() throws Exception {
		// Set before the build, and expected to make the screen list the paid orders.
		MyOrderActivity.isbuy = true;
		MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.lv_orders);
		// The adapter is set only once the orders reply has been handled.
		ShopTestSupport.idleUntil(() -> list.getAdapter() != null);
		// Of the sample user's two orders, the one waiting for delivery; the completed one is left out.
		assertEquals(1, list.getAdapter().getCount());
		// Building the row through the adapter needs no layout pass.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("莱瑞优选", ((TextView) row.findViewById(R.id.tv_order_shop)).getText().toString());
		// The goods line joins the goods name, its specs and the quantity.
		assertEquals("西湖龙井 100g+简装 ×1", ((TextView) row.findViewById(R.id.tv_order_goods)).getText().toString());
		assertEquals("合计：138.00元", ((TextView) row.findViewById(R.id.tv_order_total)).getText().toString());
		assertEquals("待发货", ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString());
	}
}
