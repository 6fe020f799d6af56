package com.lanrerix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.client.ShopTestSupport;
import com.lanrerix.client.ui.exchange.ShopSearchActivity;
import com.lanrerix.client.ui.home.HomeFragment_Main;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.shop5_sm8641.R;
import com.lanrerix.webapi.WebApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 7: the mall's shop search lists the shops found, a tapped shop opens its home. */
@RunWith(RobolectricTestRunner.class)
public class ShopSearchActivityTest {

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
	public void typingListsShopsAndTapOpensShopHome() throws Exception {
		ShopSearchActivity activity = Robolectric.buildActivity(ShopSearchActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv_shop);
		((EditText) activity.findViewById(R.id.et_search)).setText("茶");
		ShopTestSupport.idleUntil(() -> list.getChildCount() > 0);
		System.out.println("rows " + list.getChildCount());
		TextView title = (TextView) list.getChildAt(0).findViewById(R.id.tv_find_title);
		System.out.println(title.getText() + " " + ((TextView) list.getChildAt(0).findViewById(R.id.tv_find_adress)).getText());
		list.getChildAt(0).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(HomeFragment_Main.class.getName(), next.getComponent().getClassName());
		System.out.println(PlatformConfig.getString("belong_to_weid"));
		HomeFragment_Main home = Robolectric.buildActivity(HomeFragment_Main.class, next).setup().get();
		TextView center = (TextView) home.findViewById(R.id.center);
		ShopTestSupport.idleUntil(() -> center.getText().length() > 0 && !center.getText().toString().equals("首页"));
		System.out.println("home " + center.getText());
	}
}
