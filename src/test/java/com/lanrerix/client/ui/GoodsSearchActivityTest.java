/*
 * Robolectric tests drive the goods search screen against a web API server that is started before
 * each test and stopped after it, and each test signs in first. Setting text in the search field
 * is expected to send a search, and the tests wait on the main looper until rows appear. Synthetic
 * drags on the refresh layout page or reload the list. A row click is checked through the intent
 * the screen tried to start. One test holds two in-flight searches by counting their queued reply
 * callbacks before letting the looper run, so it can check which reply the list keeps.
 */
package com.lanrerix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.client.ShopTestSupport;
import com.lanrerix.client.ui.exchange.GoodsSearchActivity;
import com.lanrerix.client.ui.home.HomeFragment_Main;
import com.lanrerix.client.ui.home.HomeGoodsDetailActivity;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.shop5_sm8641.R;
import com.lanrerix.webapi.WebApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Typing searches the goods of the shop the user is in, pulls page, a row opens the goods. */
@RunWith(RobolectricTestRunner.class)
public class GoodsSearchActivityTest {

	/**
	 * A new server is started for each test in setUp, and tearDown stops it.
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

	@Test
	public void typingSearchesPullsPageAndRowOpensGoods() throws Exception {
		// setup() takes the activity through create, start and resume, so its views exist and are
		// attached.
		GoodsSearchActivity activity = Robolectric.buildActivity(GoodsSearchActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.gv_search);
		View refresh = activity.findViewById(R.id.refresh_goodsearch);
		((EditText) activity.findViewById(R.id.et_search)).setText("龙井");
		// Waits until the reply has been bound and at least one row is laid out, so getChildAt(0)
		// is not null.
		ShopTestSupport.idleUntil(() -> list.getChildCount() > 0);
		assertEquals("西湖龙井", ((TextView) list.getChildAt(0).findViewById(R.id.item_title)).getText().toString());

		// a pull up asks for page 2, which holds nothing more: page 1 is not added again
		pull(refresh, -150);
		// page holds the next page to ask for. It is 2 after the first search and 3 once page 2
		// has been requested, even though that page came back empty.
		ShopTestSupport.idleUntil(() -> activity.page == 3);
		// One goods is still listed: the empty page 2 appends nothing.
		assertEquals(1, list.getAdapter().getCount());
		// Advances the main looper's clock by a second so the delayed work left by the first
		// gesture runs before the second one starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// a pull down reloads page 1 in place
		pull(refresh, 150);
		// The pull down asks for page 1 again and moves page back to 2. The count below stays 1
		// because the reply replaces the list rather than appending to it.
		ShopTestSupport.idleUntil(() -> activity.page == 2);
		assertEquals(1, list.getAdapter().getCount());

		list.getChildAt(0).performClick();
		// Robolectric does not launch the started activity; it records the intent, which is read
		// here.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(HomeGoodsDetailActivity.class.getName(), next.getComponent().getClassName());
		// The detail screen takes its goods id from this static field, which the row click sets
		// before starting it.
		assertEquals("101", HomeGoodsDetailActivity.goodsid);
	}

	@Test
	public void twoSearchesInFlightShowOneReplyNotBoth() throws Exception {
		GoodsSearchActivity activity = Robolectric.buildActivity(GoodsSearchActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.gv_search);
		EditText search = (EditText) activity.findViewById(R.id.et_search);
		// Two setText calls in a row send two searches before either reply is handled.
		search.setText("曲");
		search.setText("曲奇");
		// both first pages (ten goods each) have come back before either is handled
		long end = System.currentTimeMillis() + 10000;
		while (replies() < 2) {
			assertTrue("timed out waiting", System.currentTimeMillis() < end);
			Thread.sleep(5);
		}
		// Runs both queued replies in the order they arrived.
		shadowOf(Looper.getMainLooper()).idle();
		// Ten is one first page, not twenty, so only one reply's goods end up in the list.
		assertEquals(10, list.getAdapter().getCount());
	}

	/** The replies to requests that wait in the main looper's queue. */
	private static int replies() {
		// Walks the main looper's private message list, from its head in mMessages along each next
		// link, through reflection.
		MessageQueue queue = Looper.getMainLooper().getQueue();
		int n = 0;
		// MessageQueue guards its list with its own monitor, and the request threads enqueue into
		// it concurrently, so the walk holds that lock.
		synchronized (queue) {
			for (Message m = ReflectionHelpers.getField(queue, "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
				// startsWith also matches BaseRequest's nested and anonymous classes, whose names
				// are BaseRequest's name followed by "$...".
				n += m.getCallback() != null && m.getCallback().getClass().getName().startsWith(BaseRequest.class.getName()) ? 1 : 0;
			}
		}
		return n;
	}

	@Test
	public void searchLooksInTheShopOpenedFromTheMall() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView shops = (ListView) main.findViewById(R.id.product_list);
		// More than one shop must be listed so that position 1 exists.
		ShopTestSupport.idleUntil(() -> shops.getAdapter() != null && shops.getAdapter().getCount() > 1);
		// getView builds the second shop's row straight from the adapter, so the click works
		// without the row being laid out.
		shops.getAdapter().getView(1, null, shops).performClick();
		// The shop home is built from the intent the mall tried to start, so it gets whatever the
		// mall put into that intent for the chosen shop.
		HomeFragment_Main shop = Robolectric.buildActivity(HomeFragment_Main.class, shadowOf(main).getNextStartedActivity()).setup().get();
		ShopTestSupport.idleUntil(() -> "茶香小铺".equals(((TextView) shop.findViewById(R.id.center)).getText().toString()));
		shop.findViewById(R.id.rl_goodssearch).performClick();
		// The search screen is built from the intent the shop home started, so the search runs in
		// that shop.
		GoodsSearchActivity search = Robolectric.buildActivity(GoodsSearchActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
		ListView list = (ListView) search.findViewById(R.id.gv_search);
		((EditText) search.findViewById(R.id.et_search)).setText("T恤");
		ShopTestSupport.idleUntil(() -> list.getChildCount() > 0);
		assertEquals("纯棉T恤", ((TextView) list.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
	}

	/**
	 * Sends DOWN at y=200, then MOVE and UP at 200+dy, all at the same time t. With dy=-150 the
	 * finger ends at y=50, which is a drag upward. Unlike HomeFragmentTest.pull, this version does
	 * not idle the looper, so callers wait for themselves.
	 */
	private static void pull(View layout, int dy) {
		long t = SystemClock.uptimeMillis();
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 200 + dy, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 200 + dy, 0));
	}
}
