/*
 * Runs MainActivity's mall tab against the local server. It checks the shop list, the ads, the
 * pager, reload and paging, a reply still queued when the tab switches, sign-in again after an
 * expired token, and how a found location changes the list. Each test starts its own server.
 * LocatedApp supplies a known GPS fix, and HangzhouGeocoder supplies a city name for it.
 */
package com.lanrerix.client.ui;

import static com.lanrerix.client.ShopTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.client.ClientApplication;
import com.lanrerix.client.ShopTestSupport;
import com.lanrerix.client.model.WechatsListModel;
import com.lanrerix.client.ui.exchange.ExchangeFragment;
import com.lanrerix.client.ui.home.DetailsWebActivity;
import com.lanrerix.client.ui.home.HomeFragment_Main;
import com.lanrerix.client.ui.membership.VKMemFragment;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.shop5_sm8641.R;
import com.lanrerix.webapi.WebApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The mall tab signed in (StartTest signs in from it) and the location it shows and sends. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeFragmentTest {

	private WebApiServer server;

	@Before
	public void setUp() {
		server = ShopTestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
		// These fields are static, so without clearing them a location found in one test would
		// still be set in the next.
		ExchangeFragment.address = null;
		ExchangeFragment.longitude = null;
		ExchangeFragment.latitude = null;
	}

	@Test
	public void mallShowsReloadsAndPagesShopsAndOpensARecommendedOne() throws Exception {
		// Signing in before MainActivity is built means the first mall request already carries a
		// token.
		ShopTestSupport.signIn();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView shops = (ListView) main.findViewById(R.id.product_list);
		// The first page holds 10 shops; waiting on both the adapter and its count avoids reading
		// a list that has not loaded.
		idleUntil(() -> shops.getAdapter() != null && shops.getAdapter().getCount() == 10);
		// no location sent: the shops keep their order and show no distance
		assertEquals("茶香小铺", ((WechatsListModel) shops.getAdapter().getItem(1)).name);
		assertEquals(View.GONE, shops.getAdapter().getView(0, null, shops).findViewById(R.id.tv_find_juli).getVisibility());
		assertEquals(2, HomeFragmentTest.ads(main).getAdapter().getCount());
		HomeFragmentTest.ads(main).getChildAt(0).performClick();
		assertEquals(DetailsWebActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_id)).getAdapter().getCount());
		// The single pager page gets a single indicator view.
		assertEquals(1, ((ViewGroup) main.findViewById(R.id.ll_vp_selected_index)).getChildCount());

		View refresh = main.findViewById(R.id.refresh_exchange);
		// Keeping the first adapter shows that a reload installs a new adapter rather than
		// changing the old one.
		ListAdapter first = shops.getAdapter();
		HomeFragmentTest.pull(refresh, 150);
		idleUntil(() -> shops.getAdapter() != first && shops.getAdapter().getCount() == 10);
		((ViewGroup) refresh).getChildAt(0).scrollTo(0, 100000);
		HomeFragmentTest.pull(refresh, -150);
		idleUntil(() -> shops.getAdapter().getCount() == 12);

		// Tapping a recommended shop opens HomeFragment_Main and stores that shop's weid, here 53,
		// as belong_to_weid.
		main.findViewById(R.id.iv_shangjia5).performClick();
		assertEquals(HomeFragment_Main.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals("53", PlatformConfig.getString("belong_to_weid"));
	}

	@Test
	public void pullUpAfterTheMallsFirstReplyFailedListsTheShops() throws Exception {
		// not signed in: the mall's first reply fails and the login screen opens
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Peeking leaves the started Intent in place; it only shows that the failed first reply
		// was handled.
		idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
		ShopTestSupport.signIn();
		ListView shops = (ListView) main.findViewById(R.id.product_list);
		View refresh = main.findViewById(R.id.refresh_exchange);
		((ViewGroup) refresh).getChildAt(0).scrollTo(0, 100000);
		// A load-more after a failed first load still yields the first 10 shops.
		HomeFragmentTest.pull(refresh, -150);
		idleUntil(() -> shops.getAdapter().getCount() == 10);
	}

	@Test
	public void tabSwitchedBeforeTheMallsReplyDropsIt() throws Exception {
		ShopTestSupport.signIn();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView shops = (ListView) main.findViewById(R.id.product_list);
		idleUntil(() -> shops.getAdapter() != null && shops.getAdapter().getCount() == 10);
		// Loops until the main looper is idle on five checks in a row, 20 ms apart; any busy check
		// resets quiet to 0, so stray work settles first.
		for (int quiet = 0; quiet < 5; quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// a pull asks for the mall again; its reply is queued, then 互动 replaces the mall before it runs
		long t = SystemClock.uptimeMillis();
		View refresh = main.findViewById(R.id.refresh_exchange);
		// DOWN at y=300 and UP at y=450 make a downward pull of 150, with no MOVE in between.
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 450, 0));
		long end = System.currentTimeMillis() + 10000;
		// Spins while the looper is idle, so it stops as soon as the reload's reply is queued but
		// has not yet run.
		while (shadowOf(Looper.getMainLooper()).isIdle()) {
			assertTrue("timed out waiting", System.currentTimeMillis() < end);
			Thread.sleep(5);
		}
		// The tab switches with that reply still queued; the idle below runs the reply after the
		// mall is gone, and VKMemFragment must still fill fl_main.
		main.findViewById(R.id.tab_interaction).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_main) instanceof VKMemFragment);
	}

	@Test
	public void expiredTokenSignsInAgainWithTheKeptPhone() throws Exception {
		ShopTestSupport.signIn();
		// A token the server does not know makes the app sign in again with the phone it kept.
		PlatformConfig.setValue("token", "expired");
		Robolectric.buildActivity(MainActivity.class).setup();
		// Only a new, non-empty token is checked, not which phone was used.
		idleUntil(() -> !PlatformConfig.getString("token").equals("expired"));
		assertNotEquals("", PlatformConfig.getString("token"));
	}

	/** The device stands in Hangzhou before the application's location() runs. */
	public static class LocatedApp extends ClientApplication {
		@Override
		public void onCreate() {
			Location here = new Location(LocationManager.GPS_PROVIDER);
			// The longitude set here, 120.15, is what locationIsShownAndSent later expects in
			// ExchangeFragment.longitude.
			here.setLatitude(30.27);
			here.setLongitude(120.15);
			shadowOf((LocationManager) getSystemService(LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
			super.onCreate();
		}
	}

	/** ShadowGeocoder answers per instance, and the Baidu stand-in makes its own Geocoder. */
	@Implements(Geocoder.class)
	public static class HangzhouGeocoder {
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			// Every lookup answers one address whose locality is 杭州市, whatever the coordinates.
			Address address = new Address(Locale.CHINA);
			address.setLocality("杭州市");
			return Collections.singletonList(address);
		}
	}

	@Test
	@Config(application = LocatedApp.class, shadows = HangzhouGeocoder.class)
	public void locationIsShownAndSent() throws Exception {
		ShopTestSupport.signIn();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView shops = (ListView) main.findViewById(R.id.product_list);
		idleUntil(() -> shops.getAdapter() != null && shops.getAdapter().getCount() > 0);
		// The shown city is the locality with its trailing 市 dropped, so 杭州市 becomes 杭州.
		assertEquals("杭州", ((TextView) main.findViewById(R.id.tv_dingweitxt)).getText().toString());
		// A delta of 0 requires the stored longitude to be exactly the one set in LocatedApp.
		assertEquals(120.15, ExchangeFragment.longitude, 0);
		// Hangzhou's shops nearest first, each at its distance from here
		assertEquals("西溪茶馆", ((WechatsListModel) shops.getAdapter().getItem(1)).name);
		assertEquals("距离802m", ((TextView) shops.getAdapter().getView(0, null, shops).findViewById(R.id.tv_find_juli)).getText().toString());
	}

	@Test
	@Config(application = LocatedApp.class)
	public void locationWithoutACitySendsItsCoordinates() throws Exception {
		ShopTestSupport.signIn();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView shops = (ListView) main.findViewById(R.id.product_list);
		idleUntil(() -> shops.getAdapter() != null && shops.getAdapter().getCount() > 0);
		// Without HangzhouGeocoder no city is found and address stays null, yet the rows still
		// show distances, so the coordinates alone were sent.
		assertNull(ExchangeFragment.address);
		assertEquals("距离802m", ((TextView) shops.getAdapter().getView(0, null, shops).findViewById(R.id.tv_find_juli)).getText().toString());
	}
}
