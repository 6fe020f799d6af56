/*
 * Tests the member centre's money screens (balance, recharge packages and gold details) against a
 * local server with a signed-in user. setUp opens the member centre and waits for its rows. Each
 * test reaches its screen through MemberCentreTest.open, which checks the started class and builds
 * that screen from the intent.
 */
package com.lanrerix.client.ui.membership;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.client.ShopTestSupport;
import com.lanrerix.client.ui.membership.money.ChongzhiListActivity;
import com.lanrerix.client.ui.membership.money.YueActivity;
import com.lanrerix.client.ui.membership.submember.MemberActivity;
import com.lanrerix.client.ui.setting.GoldDetailsActivity;
import com.lanrerix.client.ui.setting.order.MyOrderActivity;
import com.lanrerix.shop5_sm8641.R;
import com.lanrerix.shop5_sm8641.wxapi.WXPayEntryActivity;
import com.lanrerix.webapi.WebApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The member centre's balance, recharge and gold details screens. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

	private WebApiServer server;
	/**
	 * The member centre opened in setUp; every test starts its screen from it.
	 */
	private Activity member;

	@Before
	public void setUp() throws Exception {
		server = ShopTestSupport.startServer();
		ShopTestSupport.signIn();
		member = Robolectric.buildActivity(MemberActivity.class).setup().get();
		// Waits until the balance row exists, since the tests click it and the rows around it.
		ShopTestSupport.idleUntil(() -> member.findViewById(R.id.rl_myhuafei) != null);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void balanceShowsGoldAndTheMonthlyPackage() throws Exception {
		YueActivity yue = MemberCentreTest.open(member, R.id.rl_myhuafei, YueActivity.class);
		// Waits for the balance to load, because the texts stay empty until the reply arrives.
		ShopTestSupport.idleUntil(() -> text(yue, R.id.tv_gold).length() > 0);
		assertEquals("金币：5000", text(yue, R.id.tv_gold));
		assertEquals("包月剩余天数：0", text(yue, R.id.tv_days));
		assertEquals("包月到期：2025-05-01", text(yue, R.id.tv_expired));
	}

	@Test
	public void aTappedPackageIsPaidThroughWeChatWhichAnswersUnpaid() throws Exception {
		ChongzhiListActivity list = MemberCentreTest.open(member, R.id.rl_chongzhi, ChongzhiListActivity.class);
		ListView packages = (ListView) list.findViewById(R.id.lv_chongzhi);
		ShopTestSupport.idleUntil(() -> packages.getAdapter() != null);
		assertEquals(3, packages.getAdapter().getCount());
		// Items are the display strings themselves; item 1 is the second of the three packages.
		assertEquals("季卡 80元", packages.getAdapter().getItem(1));

		// Tapping a package starts WeChat payment, which is recorded on the application.
		packages.performItemClick(null, 1, 1);
		// peek waits without consuming the intent, so the next line can still take it.
		ShopTestSupport.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
		// The entry screen is built from that intent, which holds no pay result, so it answers as
		// cancelled and opens the orders.
		Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup().get();
		assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
		assertEquals(MyOrderActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void goldDetailsListsTheEntries() throws Exception {
		GoldDetailsActivity gold = MemberCentreTest.open(member, R.id.rl_accountflow, GoldDetailsActivity.class);
		ListView entries = (ListView) gold.findViewById(R.id.lv_golddetails);
		ShopTestSupport.idleUntil(() -> entries.getAdapter() != null);
		assertEquals(3, entries.getAdapter().getCount());
		// Row 1 is the second entry, and its amount is shown with its sign.
		View row = entries.getAdapter().getView(1, null, entries);
		assertEquals("2024-05-03 12:30", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
		assertEquals("推荐奖励", ((TextView) row.findViewById(R.id.tv_xiaofei)).getText().toString());
		assertEquals("+2500", ((TextView) row.findViewById(R.id.tv_shouzhi)).getText().toString());
	}
}
