package com.lanrerix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.client.ShopTestSupport;
import com.lanrerix.client.ui.home.DiscountActivity;
import com.lanrerix.webapi.WebApiServer;
import com.lanrerix.shop5_sm8641.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiscountActivityTest {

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
	public void discount() throws Exception {
		DiscountActivity.field = "isrecommand";
		DiscountActivity.shoptype = "0";
		DiscountActivity.type = "zhe";
		DiscountActivity.titlestr = "折扣专区";
		DiscountActivity a = Robolectric.buildActivity(DiscountActivity.class).setup().get();
		final ListView list = (ListView) a.findViewById(R.id.lv_discount);
		ShopTestSupport.idleUntil(() -> list.getAdapter().getCount() > 0);
		System.out.println("rows " + list.getAdapter().getCount() + " " + ((TextView) a.findViewById(R.id.center)).getText());
		pull(a.findViewById(R.id.refresh_discountlist), -150);
		Thread.sleep(500);
		ShopTestSupport.idleUntil(() -> true);
		System.out.println("rows " + list.getAdapter().getCount() + " page " + a.page);
		pull(a.findViewById(R.id.refresh_discountlist), 150);
		Thread.sleep(500);
		ShopTestSupport.idleUntil(() -> true);
		System.out.println("rows " + list.getAdapter().getCount() + " page " + a.page);
	}

	private static void pull(View layout, int dy) {
		long t = SystemClock.uptimeMillis();
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 300 + dy, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 300 + dy, 0));
	}
}
