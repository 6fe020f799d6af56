/*
 * A Robolectric test types into the mall's shop search, waits for the list and checks the only
 * matching shop's title and second line. It then taps that row, builds the shop home from the
 * intent the tap started, and waits until the home's title shows the tapped shop's name. That
 * shows the intent carried the chosen shop.
 */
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
import com.lanrerix.shop5_sm8641.R;
import com.lanrerix.webapi.WebApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The mall's shop search lists the shops found, a tapped shop opens its home. */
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
		// Waits until the reply is bound and a row is laid out.
		ShopTestSupport.idleUntil(() -> list.getChildCount() > 0);
		// Only one shop matches the typed text.
		assertEquals(1, list.getChildCount());
		assertEquals("茶香小铺", ((TextView) list.getChildAt(0).findViewById(R.id.tv_find_title)).getText().toString());
		// The second line puts a bracketed part before the shop's listed text.
		assertEquals("[河坊街]纯棉T恤", ((TextView) list.getChildAt(0).findViewById(R.id.tv_find_adress)).getText().toString());

		list.getChildAt(0).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		// Robolectric only records the intent, so the home is built from it below.
		assertEquals(HomeFragment_Main.class.getName(), next.getComponent().getClassName());
		HomeFragment_Main home = Robolectric.buildActivity(HomeFragment_Main.class, next).setup().get();
		TextView title = (TextView) home.findViewById(R.id.center);
		// The home's title changes to this shop's name only after its data has been loaded for the
		// shop named in the intent.
		ShopTestSupport.idleUntil(() -> title.getText().toString().equals("茶香小铺"));
	}
}
