package com.lanrerix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.client.ShopTestSupport;
import com.lanrerix.client.ui.exchange.GoodsSearchActivity;
import com.lanrerix.client.ui.home.HomeGoodsDetailActivity;
import com.lanrerix.shop5_sm8641.R;
import com.lanrerix.webapi.WebApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job 6: typing searches the shop's goods, pulls page, a row opens the goods. */
@RunWith(RobolectricTestRunner.class)
public class GoodsSearchActivityTest {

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
		GoodsSearchActivity activity = Robolectric.buildActivity(GoodsSearchActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.gv_search);
		View refresh = activity.findViewById(R.id.refresh_goodsearch);
		((EditText) activity.findViewById(R.id.et_search)).setText("龙井");
		ShopTestSupport.idleUntil(() -> list.getChildCount() > 0);
		assertEquals("西湖龙井", ((TextView) list.getChildAt(0).findViewById(R.id.item_title)).getText().toString());

		// a pull up asks for page 2, which holds nothing more: page 1 is not added again
		pull(refresh, -150);
		ShopTestSupport.idleUntil(() -> activity.page == 3);
		assertEquals(1, list.getAdapter().getCount());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// a pull down reloads page 1 in place
		pull(refresh, 150);
		ShopTestSupport.idleUntil(() -> activity.page == 2);
		assertEquals(1, list.getAdapter().getCount());

		list.getChildAt(0).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(HomeGoodsDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("101", HomeGoodsDetailActivity.goodsid);
	}

	private static void pull(View layout, int dy) {
		long t = SystemClock.uptimeMillis();
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 200 + dy, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 200 + dy, 0));
	}
}
