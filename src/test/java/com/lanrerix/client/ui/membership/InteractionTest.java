/*
 * Tests the main screen's interaction tab, the settings screen and the share text list, with a
 * signed-in user and a local server. The tab's grids and pager fill after the tab is shown, so the
 * test waits on their adapters before reading rows. The pull helper fakes a finger drag and is
 * also used by the member centre test. Settings are checked by toggling a box and rebuilding the
 * screen to see the stored flag read back.
 */
package com.lanrerix.client.ui.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.client.ShopTestSupport;
import com.lanrerix.client.component.widget.TipViewPager;
import com.lanrerix.client.component.widget.Refresh.PullToRefreshBase;
import com.lanrerix.client.ui.MainActivity;
import com.lanrerix.client.ui.adapter.MemberGridAdapter;
import com.lanrerix.client.ui.home.DetailsWebActivity;
import com.lanrerix.client.ui.membership.share.ShareListActivity;
import com.lanrerix.client.ui.setting.SettingActivity;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.shop5_sm8641.R;
import com.lanrerix.webapi.WebApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The interaction tab, its settings and the share texts. */
@RunWith(RobolectricTestRunner.class)
public class InteractionTest {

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

	/** Pulls the view down by twice PULL_DISTANCE, as a finger does. */
	static void pull(View view) {
		// All three events share the down time t, so they form one gesture.
		long t = SystemClock.uptimeMillis();
		// The drag moves straight down by d while x stays at 10.
		int d = PullToRefreshBase.PULL_DISTANCE * 2;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 10 + d, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 10 + d, 0));
	}

	@Test
	public void interactionTabFillsThePagerAndGridsOpensEntriesAndRefreshes() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.tab_interaction).performClick();
		// The tab's views appear only once the tab has been shown, so the test waits before
		// looking them up.
		ShopTestSupport.idleUntil(() -> main.findViewById(R.id.gv_interaction) != null);
		GridView grid = (GridView) main.findViewById(R.id.gv_interaction);
		GridView links = (GridView) main.findViewById(R.id.gv_bianming);
		// Waits for both grids to load two entries each.
		ShopTestSupport.idleUntil(() -> grid.getAdapter().getCount() == 2 && links.getAdapter().getCount() == 2);
		TipViewPager pager = (TipViewPager) main.findViewById(R.id.keyboard_viewpager);
		assertEquals(1, pager.getViewPager().getAdapter().getCount());
		assertEquals("签到有礼", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.grid_tv)).getText());

		// Clicks the first grid entry by position; no item view is needed.
		grid.performItemClick(null, 0, 0);
		assertEquals(DetailsWebActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// The web screen gets its URL through a static field, which the click sets.
		assertEquals("http://m.lanrerix.example/hd/sign", DetailsWebActivity.weburl);

		((MemberGridAdapter) links.getAdapter()).list.clear();
		// The adapter's list was emptied just before, so only a reload can bring the count back to
		// 2; the wait below therefore proves the pull refreshed.
		pull(main.findViewById(R.id.pull_refresh_scrollview));
		ShopTestSupport.idleUntil(() -> links.getAdapter().getCount() == 2);

		// The top-right icon opens the settings screen.
		main.findViewById(R.id.right_image1).performClick();
		assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void settingSwitchesReadAndWriteTheFlags() {
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		CheckBox dialTone = (CheckBox) setting.findViewById(R.id.cb_dial_tone);
		// Both boxes start checked.
		assertTrue(((CheckBox) setting.findViewById(R.id.cb_auto_answer)).isChecked());
		assertTrue(dialTone.isChecked());
		dialTone.performClick();
		// The click writes the new state straight to the stored flag.
		assertFalse(PlatformConfig.getBoolean("flag_dial_tone"));
		// A new screen reads the stored flag back, so its box starts unchecked, while the
		// untouched auto-answer flag stays true.
		setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertFalse(((CheckBox) setting.findViewById(R.id.cb_dial_tone)).isChecked());
		assertTrue(PlatformConfig.getBoolean("flag_auto_answer"));
	}

	@Test
	public void shareListListsTheShareTexts() throws Exception {
		ShareListActivity share = Robolectric.buildActivity(ShareListActivity.class).setup().get();
		ListView texts = (ListView) share.findViewById(R.id.lv_share);
		ShopTestSupport.idleUntil(() -> texts.getAdapter() != null);
		// Four texts are listed, and each adapter item is the string itself.
		assertEquals(4, texts.getAdapter().getCount());
		assertEquals("微信好友：推荐你用莱瑞优选，买好物还能赚金币", texts.getAdapter().getItem(0));
		assertEquals("短信：莱瑞优选邀请你注册", texts.getAdapter().getItem(3));
	}
}
