/*
 * Runs the launcher, sign-in and mall tab against a local server, with no one signed in first. The
 * first test follows the launcher to the login screen, signs in there, brings the launcher back to
 * the foreground and reads the first shop row. The second test checks that the login screen
 * refuses an empty field and stores no token.
 */
package com.lanrerix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.client.ShopTestSupport;
import com.lanrerix.client.ui.login.LoginActivity;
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

/** The program as a user starts it: the launcher, sign-in, and the mall tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private WebApiServer server;

	@Before
	public void setUp() {
		server = ShopTestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void notSignedInLeadsToLoginAndAfterItTheMallShowsTheShops() throws Exception {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// A one-element array, so the wait lambda can both store and test the captured intent.
		Intent[] next = new Intent[1];
		// Polls until the launcher has started its next screen; getNextStartedActivity consumes
		// the intent, so it is kept here.
		ShopTestSupport.idleUntil(() -> (next[0] = shadowOf(main.get()).getNextStartedActivity()) != null);
		assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next[0]).setup().get();
		((EditText) login.findViewById(R.id.et_phone)).setText(ShopTestSupport.PHONE);
		((EditText) login.findViewById(R.id.et_password)).setText(ShopTestSupport.PASSWORD);
		login.findViewById(R.id.btn_login).performClick();
		ShopTestSupport.idleUntil(login::isFinishing);

		// Takes the launcher through the lifecycle of returning to it after login, so it reloads
		// now that the user is signed in.
		main.pause().stop().restart().start().resume();
		ListView shops = (ListView) main.get().findViewById(R.id.product_list);
		ShopTestSupport.idleUntil(() -> shops.getAdapter() != null && shops.getAdapter().getCount() > 0);
		// Measuring and laying out give the list real child views; without them getChildAt(0) has
		// nothing to return.
		shops.measure(0, 0);
		shops.layout(0, 0, 480, 2000);
		assertEquals("莱瑞优选", ((TextView) shops.getChildAt(0).findViewById(R.id.tv_find_title)).getText().toString());
	}

	@Test
	public void signInRefusesAnEmptyField() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_phone)).setText(ShopTestSupport.PHONE);
		login.findViewById(R.id.btn_login).performClick();
		// With the password empty, the click only shows this toast.
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		((EditText) login.findViewById(R.id.et_password)).setText(ShopTestSupport.PASSWORD);
		((EditText) login.findViewById(R.id.et_phone)).setText("");
		login.findViewById(R.id.btn_login).performClick();
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		// Gives any request a click might have started time to reply, then drains pending work
		// before checking that no token was saved.
		Thread.sleep(300);
		ShopTestSupport.idleUntil(() -> true);
		assertEquals("", PlatformConfig.getString("token"));
	}
}
