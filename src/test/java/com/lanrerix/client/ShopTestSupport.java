package com.lanrerix.client;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.webapi.WebApiServer;

import java.util.concurrent.Callable;

/** What the tests share: the web API stand-in, waiting for replies, and signing in. */
public final class ShopTestSupport {

	public static final String PHONE = "13800000001";
	public static final String PASSWORD = "123456";

	private ShopTestSupport() {
	}

	/** Starts the web API stand-in on a free port and points the app at it. */
	public static WebApiServer startServer() {
		WebApiServer server = WebApiServer.start(0);
		System.setProperty("lanrerix.server", server.getUrl());
		return server;
	}

	/** Runs the main looper until the condition holds or ten seconds have passed. */
	public static void idleUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			assertTrue("timed out waiting", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** Signs the sample user in through the program's own login. */
	public static void signIn() throws Exception {
		LogicFactory.getLogicByClass(IUserLogic.class).login(PHONE, PASSWORD);
		idleUntil(() -> !PlatformConfig.getString("token").isEmpty());
	}
}
