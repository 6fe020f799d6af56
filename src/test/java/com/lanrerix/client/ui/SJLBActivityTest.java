/*
 * A Robolectric test runs the merchant list screen through its whole flow: listing, adding a
 * merchant by card, choosing one, and a sign-in made while the screen shows. The
 * ActivityController is kept so the screen can be paused and resumed, which reloads the list. Each
 * step waits on a value that the screen saves in PlatformConfig or on the list's row count,
 * because these change only after a server reply.
 */
package com.lanrerix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanrerix.client.ShopTestSupport;
import com.lanrerix.client.ui.home.SJLBActivity;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.shop5_sm8641.R;
import com.lanrerix.webapi.WebApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The user's merchants, adding one by card, choosing one, and the shop sign-in after a sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SJLBActivityTest {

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
	public void listsAddsChoosesAndSignsInToTheShop() throws Exception {
		// The controller is kept for the pause and resume below.
		ActivityController<SJLBActivity> controller = Robolectric.buildActivity(SJLBActivity.class).setup();
		SJLBActivity activity = controller.get();
		ListView list = (ListView) activity.findViewById(R.id.shop_sjlb_lv);
		ShopTestSupport.idleUntil(() -> list.getChildCount() == 1);
		assertEquals("莱瑞优选", name(list, 0));

		// The add button reveals the card form.
		activity.findViewById(R.id.rb_add).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_addshangjia).getVisibility());
		View submit = activity.findViewById(R.id.ll_submit);
		submit.performClick();
		// With both fields empty, the card number is checked first.
		assertEquals("卡号不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) activity.findViewById(R.id.et_kahao)).setText("230001");
		submit.performClick();
		// With the number filled in, the card password is checked next.
		assertEquals("卡密码不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) activity.findViewById(R.id.et_miyao)).setText("666666");
		submit.performClick();
		// The stored wedid changes to 23 once the card has added a merchant.
		ShopTestSupport.idleUntil(() -> PlatformConfig.getString("wedid").equals("23"));
		// lastQuery holds nothing but the act, so the card number and password are not in the URL.
		assertEquals("act=chongzhi&", server.lastQuery("chongzhi"));

		// back on the screen, the list holds the added merchant
		controller.pause().resume();
		// Resuming reloads the list, which now holds two merchants.
		ShopTestSupport.idleUntil(() -> list.getChildCount() == 2);
		assertEquals("茶香小铺", name(list, 1));
		// Choosing row 0 checks its radio button and stores 19 as the wedid.
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertTrue(((RadioButton) list.getChildAt(0).findViewById(R.id.sjxz_state)).isChecked());
		assertEquals("19", PlatformConfig.getString("wedid"));

		// a sign-in while the screen shows signs in to the chosen shop
		ShopTestSupport.signIn();
		// A new sign-in makes the screen sign in to the chosen shop. That fills user_shop_token,
		// and the shop's name is saved as business_name.
		ShopTestSupport.idleUntil(() -> !PlatformConfig.getString("user_shop_token").isEmpty());
		assertEquals("莱瑞优选", PlatformConfig.getString("business_name"));
	}

	/**
	 * The row must be laid out, or getChildAt returns null.
	 */
	private static String name(ListView list, int row) {
		return ((TextView) list.getChildAt(row).findViewById(R.id.tv_business_name)).getText().toString();
	}
}
