/*
 * Robolectric tests cover the shop home screen, the specials list it opens, and the timed ad
 * pagers, against a server started before each test and stopped after it. setUp does not sign in:
 * openShop does, and the not-signed-in test depends on that. pull and ads are package-private
 * statics, which HomeGoodsListActivtiyTest also uses. pull idles the looper before and after the
 * gesture, so callers can check the list right after it returns.
 */
package com.lanrerix.client.ui;

import static com.lanrerix.client.ShopTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.client.ShopTestSupport;
import com.lanrerix.client.component.widget.TipViewPager;
import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.client.ui.home.DiscountActivity;
import com.lanrerix.client.ui.home.HomeFragment_Main;
import com.lanrerix.client.ui.login.ChooseActivity;
import com.lanrerix.shop5_sm8641.R;
import com.lanrerix.webapi.WebApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver.InsertStatement;

import java.net.URL;
import java.time.Duration;

/** The shop home, its specials in DiscountActivity, the ad carousels' tick. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

	private WebApiServer server;

	@Before
	public void setUp() {
		// No sign-in here; the tests that need it get it through openShop.
		server = ShopTestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void shopHomeShowsPagesAndWritesTheLine() throws Exception {
		HomeFragment_Main shop = openShop();
		ListView goods = (ListView) shop.findViewById(R.id.product_list);
		assertEquals("莱瑞优选", ((TextView) shop.findViewById(R.id.center)).getText().toString());
		assertEquals(2, ads(shop).getAdapter().getCount());
		ViewPager categories = (ViewPager) shop.findViewById(R.id.vp_id);
		// The category pager adds its pages after its data arrives, so the test waits for a first
		// child before reading its grid.
		idleUntil(() -> categories.getChildCount() > 0);
		assertEquals(2, ((GridView) categories.getChildAt(0)).getAdapter().getCount());
		// Robolectric records each content resolver insert. This poll scans those records until
		// one carries the expected Phone.NUMBER value.
		idleUntil(() -> {
			for (InsertStatement insert : shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements()) {
				ContentValues values = insert.getContentValues();
				// Skips records that carry no ContentValues.
				if (values != null && "4000000002".equals(values.getAsString(Phone.NUMBER))) {
					return true;
				}
			}
			return false;
		});
		View refresh = shop.findViewById(R.id.refresh_home);
		((ViewGroup) refresh).getChildAt(0).scrollTo(0, 100000);
		pull(refresh, -150);
		// 12 is the first page's 10 goods plus the 2 the next page adds.
		idleUntil(() -> goods.getAdapter().getCount() == 12);
	}

	@Test
	public void notSignedInOpensChoose() throws Exception {
		// Built without signing in, so the screen asks to start ChooseActivity.
		HomeFragment_Main shop = Robolectric.buildActivity(HomeFragment_Main.class).setup().get();
		idleUntil(() -> shadowOf(shop).peekNextStartedActivity() != null);
		assertEquals(ChooseActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
		// a pull up still lists the recommended goods, from the first page
		ListView goods = (ListView) shop.findViewById(R.id.product_list);
		View refresh = shop.findViewById(R.id.refresh_home);
		((ViewGroup) refresh).getChildAt(0).scrollTo(0, 100000);
		pull(refresh, -150);
		// 10 is one page of recommended goods.
		idleUntil(() -> goods.getAdapter().getCount() == 10);
	}

	@Test
	public void tappingASpecialTheShopLacksOpensNothing() throws Exception {
		// the shop has two specials (no screen takes one away)
		server.register("test_specials", c -> {
			// Drops the element at index 2 from the server's specials array.
			c.state().getJSONArray("specials").remove(2);
			return WebApiServer.ok();
		});
		// The handler only runs when its act is requested, so the test fetches that URL itself. It
		// does this before openShop, so the screen loads the reduced list.
		new URL(server.getUrl() + "/webapi.php?act=test_specials").openStream().close();
		HomeFragment_Main shop = openShop();
		shop.findViewById(R.id.iv_youhui).performClick();
		// null means no activity was started for the special that was removed.
		assertNull(shadowOf(shop).getNextStartedActivity());
	}

	@Test
	public void specialListsPagesAndRefreshesInDiscountActivity() throws Exception {
		HomeFragment_Main shop = openShop();
		shop.findViewById(R.id.iv_zhekuo).performClick();
		DiscountActivity discount = Robolectric.buildActivity(DiscountActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
		ListView list = (ListView) discount.findViewById(R.id.lv_discount);
		// The first page of specials is 10 rows.
		idleUntil(() -> list.getAdapter().getCount() == 10);
		assertEquals("折扣专区", ((TextView) discount.findViewById(R.id.center)).getText().toString());
		assertEquals("坚果礼包", ((ActivityAreaModel) list.getAdapter().getItem(0)).title);
		// Selecting row 9 puts the list at its last row, so the pull up loads the next page.
		list.setSelection(9);
		pull(discount.findViewById(R.id.refresh_discountlist), -150);
		// 10 + 1: the second page adds one special.
		idleUntil(() -> list.getAdapter().getCount() == 11);
		list.setSelection(0);
		pull(discount.findViewById(R.id.refresh_discountlist), 150);
		// Back at row 0, the pull down reloads page 1 in place of both pages, so the count drops
		// from 11 to 10.
		idleUntil(() -> list.getAdapter().getCount() == 10);
	}

	@Test
	public void adCarouselsTurnOnTheTimersTick() throws Exception {
		ViewPager shopAds = ads(openShop());
		// The mall's pager is found under the same id as the shop's, because ads reads the same
		// view on both screens.
		ViewPager mallAds = ads(Robolectric.buildActivity(MainActivity.class).setup().get());
		idleUntil(() -> mallAds.getAdapter().getCount() == 2);
		// Within five seconds of looper time, each carousel moves from page 0 to page 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(1, mallAds.getCurrentItem());
		assertEquals(1, shopAds.getCurrentItem());
		// Five more seconds take the two-page mall carousel past its last page and back to 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(0, mallAds.getCurrentItem());
	}

	/** Signs in and opens the default shop's home as the mall does, once its goods are shown. */
	private static HomeFragment_Main openShop() throws Exception {
		ShopTestSupport.signIn();
		HomeFragment_Main shop = Robolectric.buildActivity(HomeFragment_Main.class).setup().get();
		ListView goods = (ListView) shop.findViewById(R.id.product_list);
		// Waits both for the adapter to be set and for the first page of 10 goods.
		idleUntil(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 10);
		return shop;
	}

	static ViewPager ads(android.app.Activity screen) {
		// TipViewPager wraps the ViewPager that is actually paged. Both the mall and the shop
		// screens hold it under keyboard_viewpager.
		return ((TipViewPager) screen.findViewById(R.id.keyboard_viewpager)).getViewPager();
	}

	/** Pulls by dy (negative: up) and lets the spinner close. */
	static void pull(View layout, int dy) {
		// Runs queued work first, so earlier replies are bound before the gesture starts.
		shadowOf(Looper.getMainLooper()).idle();
		long t = SystemClock.uptimeMillis();
		// DOWN at y=300, then MOVE and UP at 300+dy, all at the same time t.
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 300 + dy, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 300 + dy, 0));
		// Two seconds of looper time let the delayed tasks posted after the release run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}
}
