package com.lanrerix.client.ui.membership.distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.lanrerix.client.ShopTestSupport;
import com.lanrerix.client.component.widget.TipViewPager;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.ui.setting.GoldDetailsActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.shop5_sm8641.R;
import com.lanrerix.webapi.WebApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 10 and 11: the distribution hub and upgrading a grade. */
@RunWith(RobolectricTestRunner.class)
public class DistributionGradeTest {

	private WebApiServer server;

	@Before
	public void setUp() {
		server = ShopTestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** A view under root showing the text, or null. */
	static View withText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void hubShowsTheGradeSharesAndOpensItsRows() throws Exception {
		ShopTestSupport.signIn();
		DistributionActivity activity = Robolectric.buildActivity(DistributionActivity.class).setup().get();
		TextView name = activity.findViewById(R.id.name);
		ShopTestSupport.idleUntil(() -> "铜牌会员".equals(name.getText().toString()));
		TipViewPager pager = activity.findViewById(R.id.vip_viewpager);
		assertEquals(4, pager.getViewPager().getAdapter().getCount());

		activity.findViewById(R.id.iv_qrcode).performClick();
		assertEquals(CodeActivty.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(server.getUrl() + "/r/1.html", CodeActivty.shopurl);

		activity.findViewById(R.id.rl_distribution_share).performClick();
		Dialog share = ShadowDialog.getLatestDialog();
		GridView grid = share.findViewById(R.id.gv_share);
		shadowOf(grid).populateItems();
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		assertEquals(false, share.isShowing());

		int[] rows = { R.id.rl_distribution_member, R.id.rl_distribution_account, R.id.rl_distribution_business,
				R.id.rl_distribution_cash, R.id.upgrade };
		Class<?>[] screens = { DistributorMember.class, DistributorAccount.class, GoldDetailsActivity.class,
				DistributorCash.class, BeDistributor.class };
		for (int i = 0; i < rows.length; i++) {
			activity.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void cashIsRefusedAtGradeZero() throws Exception {
		LogicFactory.getLogicByClass(IUserLogic.class).login("13800000002", "123456");
		ShopTestSupport.idleUntil(() -> !PlatformConfig.getString("token").isEmpty());
		DistributionActivity activity = Robolectric.buildActivity(DistributionActivity.class).setup().get();
		TextView name = activity.findViewById(R.id.name);
		ShopTestSupport.idleUntil(() -> "普通会员".equals(name.getText().toString()));
		activity.findViewById(R.id.rl_distribution_cash).performClick();
		assertEquals("等级不够，请升级开通该特权", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void upgradeAfterConfirmingHidesTheGradesHeld() throws Exception {
		ShopTestSupport.signIn();
		BeDistributor activity = Robolectric.buildActivity(BeDistributor.class).setup().get();
		TextView price3 = activity.findViewById(R.id.tv_vip3);
		ShopTestSupport.idleUntil(() -> "3000".equals(price3.getText().toString()));
		assertEquals("1000", ((TextView) activity.findViewById(R.id.tv_vip2)).getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.btn_upgradetovip1).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_upgradetovip2).getVisibility());

		activity.findViewById(R.id.btn_upgradetovip2).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		withText(confirm.getWindow().getDecorView(), "升级").performClick();
		ShopTestSupport.idleUntil(() -> activity.isFinishing());
		assertEquals("升级成功，恭喜您获得新特权！", ShadowToast.getTextOfLatestToast());

		BeDistributor again = Robolectric.buildActivity(BeDistributor.class).setup().get();
		ShopTestSupport.idleUntil(() -> again.findViewById(R.id.btn_upgradetovip2).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, again.findViewById(R.id.btn_upgradetovip3).getVisibility());
	}
}
