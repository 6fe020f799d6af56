package com.lanrerix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.client.ShopTestSupport;
import com.lanrerix.client.ui.home.HomeGoodsListActivtiy;
import com.lanrerix.webapi.WebApiServer;
import com.lanrerix.shop5_sm8641.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeGoodsListActivtiyTest {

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
	public void merchants() throws Exception {
		HomeGoodsListActivtiy.shoptype = "1";
		HomeGoodsListActivtiy.typeid = "32";
		HomeGoodsListActivtiy.listname = "茶饮";
		HomeGoodsListActivtiy a = Robolectric.buildActivity(HomeGoodsListActivtiy.class).setup().get();
		final ListView list = (ListView) a.findViewById(R.id.lv_goods);
		ShopTestSupport.idleUntil(() -> list.getAdapter().getCount() > 0);
		System.out.println("merchants " + list.getAdapter().getCount() + " " + ((TextView) a.findViewById(R.id.center)).getText());
		pull(a.findViewById(R.id.refresh_gvgoodslist), -150);
		Thread.sleep(500);
		ShopTestSupport.idleUntil(() -> true);
		System.out.println("merchants " + list.getAdapter().getCount() + " page " + HomeGoodsListActivtiy.page);
	}

	@Test
	public void goods() throws Exception {
		HomeGoodsListActivtiy.shoptype = "0";
		HomeGoodsListActivtiy.typeid = "1";
		HomeGoodsListActivtiy.listname = "食品";
		HomeGoodsListActivtiy a = Robolectric.buildActivity(HomeGoodsListActivtiy.class).setup().get();
		final ListView list = (ListView) a.findViewById(R.id.lv_goodslist);
		final GridView menu = (GridView) a.findViewById(R.id.menu_grid);
		ShopTestSupport.idleUntil(() -> list.getAdapter().getCount() > 0);
		System.out.println("goods " + list.getAdapter().getCount() + " menu " + menu.getAdapter().getCount());
		menu.performItemClick(null, 0, 0);
		Thread.sleep(500);
		ShopTestSupport.idleUntil(() -> true);
		System.out.println("goods " + list.getAdapter().getCount() + " page " + HomeGoodsListActivtiy.page);
		pull(a.findViewById(R.id.refresh_goodslist), -150);
		Thread.sleep(500);
		ShopTestSupport.idleUntil(() -> true);
		System.out.println("goods " + list.getAdapter().getCount() + " page " + HomeGoodsListActivtiy.page);
	}

	private static void pull(View layout, int dy) {
		long t = SystemClock.uptimeMillis();
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 300 + dy, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 300 + dy, 0));
	}
}
