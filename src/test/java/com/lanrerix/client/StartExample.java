/*
 * Walks the app's launch and sign-in as a user would and prints what each screen shows, asserting
 * nothing. MainActivity starts LoginActivity, the sample phone and password are typed, and login
 * is clicked. Then MainActivity returns to the foreground and the test waits until its shop list
 * has rows.
 */
package com.lanrerix.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrerix.client.ui.MainActivity;
import com.lanrerix.client.ui.login.LoginActivity;
import com.lanrerix.shop5_sm8641.R;
import com.lanrerix.webapi.WebApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start (README): Robolectric hosts the app, this does the host's part. It starts the web API
 * stand-in, points the app at it, starts the launcher and prints what each screen that opens shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		WebApiServer server = ShopTestSupport.startServer();
		System.out.println("web API stand-in at " + server.getUrl());
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		Intent[] next = new Intent[1];
		// The lambda may only change an effectively final holder, so the one-element array carries
		// the started Intent out of it.
		ShopTestSupport.idleUntil(() -> (next[0] = shadowOf(main.get()).getNextStartedActivity()) != null);
		print(main.get());

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next[0]).setup().get();
		print(login);
		((EditText) login.findViewById(R.id.et_phone)).setText(ShopTestSupport.PHONE);
		((EditText) login.findViewById(R.id.et_password)).setText(ShopTestSupport.PASSWORD);
		login.findViewById(R.id.btn_login).performClick();
		ShopTestSupport.idleUntil(login::isFinishing);

		// Takes MainActivity through the lifecycle steps of returning from the login screen; the
		// wait below then needs its shop list to fill.
		main.pause().stop().restart().start().resume();
		ViewGroup shops = (ViewGroup) main.get().findViewById(R.id.product_list);
		ShopTestSupport.idleUntil(() -> shops.getChildCount() > 0);
		print(main.get());
		server.stop();
	}

	private static void print(Activity activity) {
		StringBuilder texts = new StringBuilder();
		collect(activity.getWindow().getDecorView(), texts);
		System.out.println("[" + activity.getClass().getSimpleName() + "]" + texts);
	}

	private static void collect(View view, StringBuilder texts) {
		// Views that are not VISIBLE return here, so their whole subtree is left out of the print.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// EditText and Button subclass TextView, so typed text and button labels are printed too,
		// depth first, as in "[LoginActivity] | first | second".
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(" | ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
