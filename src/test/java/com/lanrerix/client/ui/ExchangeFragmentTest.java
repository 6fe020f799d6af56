package com.lanrerix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.lanrerix.client.ShopTestSupport;
import com.lanrerix.webapi.WebApiServer;
import com.lanrerix.shop5_sm8641.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExchangeFragmentTest {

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
	public void mallTabShowsShops() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final View tab = main.getSupportFragmentManager().findFragmentById(R.id.fl_main).getView();
		final ListView shops = (ListView) tab.findViewById(R.id.product_list);
		ShopTestSupport.idleUntil(() -> shops.getAdapter() != null && shops.getAdapter().getCount() > 0);
		System.out.println("shops " + shops.getAdapter().getCount());
		System.out.println("cat pages " + ((ViewPager) tab.findViewById(R.id.vp_id)).getAdapter().getCount());
		System.out.println("dots " + ((android.view.ViewGroup) tab.findViewById(R.id.ll_vp_selected_index)).getChildCount());
		System.out.println("ads " + ((com.lanrerix.client.component.widget.TipViewPager) tab.findViewById(R.id.keyboard_viewpager)).getViewPager().getAdapter().getCount());
		System.out.println("loc " + ((android.widget.TextView) tab.findViewById(R.id.tv_dingweitxt)).getText());
		tab.findViewById(R.id.iv_shangjia2).performClick();
		System.out.println("started " + shadowOf(main).getNextStartedActivity());
	}
}
