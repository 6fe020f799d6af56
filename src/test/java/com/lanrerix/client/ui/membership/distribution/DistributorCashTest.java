package com.lanrerix.client.ui.membership.distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.client.ShopTestSupport;
import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.shop5_sm8641.R;
import com.lanrerix.webapi.WebApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 13: cashing coins out to an account, and the cash records. */
@RunWith(RobolectricTestRunner.class)
public class DistributorCashTest {

	private static final String PHONE = ShopTestSupport.PHONE;
	private WebApiServer server;
	private DistributorCash cash;
	private ListView accounts;

	@Before
	public void setUp() throws Exception {
		server = ShopTestSupport.startServer();
		ShopTestSupport.signIn();
		cash = Robolectric.buildActivity(DistributorCash.class).setup().get();
		accounts = cash.findViewById(R.id.lv_acount_list);
		ShopTestSupport.idleUntil(() -> accounts.getAdapter() != null && accounts.getAdapter().getCount() == 1);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void type(int field, String text) {
		((EditText) cash.findViewById(field)).setText(text);
	}

	private String text(int view) {
		return ((TextView) cash.findViewById(view)).getText().toString();
	}

	@Test
	public void coinsAreCashedWithTheCodeSent() throws Exception {
		accounts.performItemClick(null, 0, 0);
		cash.findViewById(R.id.tv_getverificode).performClick();
		ShopTestSupport.idleUntil(() -> server.lastCode(PHONE) != null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("59秒后重发", text(R.id.tv_getverificode));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("重新验证", text(R.id.tv_getverificode));

		type(R.id.et_valid_code, server.lastCode(PHONE));
		type(R.id.et_coin_num, "300");
		assertEquals("3.0", text(R.id.tv_cash));
		cash.findViewById(R.id.btn_sumbit).performClick();
		ShopTestSupport.idleUntil(() -> cash.isFinishing());
		assertEquals("申请兑现成功！", ShadowToast.getTextOfLatestToast());

		cash.findViewById(R.id.save_userinfo_btn).performClick();
		assertEquals(DistributorCashRecords.class.getName(), shadowOf(cash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void submitRefusesWhatIsMissing() throws Exception {
		String[] refusals = { "请选择一个帐户", "验证码不能为空", "申请金币数量不能为空", "金币数量必须为数字，请查证" };
		for (int i = 0; i < refusals.length; i++) {
			if (i == 1) {
				accounts.performItemClick(null, 0, 0);
			} else if (i == 2) {
				type(R.id.et_valid_code, "123456");
			} else if (i == 3) {
				type(R.id.et_coin_num, "12.5");
			}
			cash.findViewById(R.id.btn_sumbit).performClick();
			assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void recordsArePagedNewestFirst() throws Exception {
		IUserLogic logic = LogicFactory.getLogicByClass(IUserLogic.class);
		for (int i = 1; i <= 10; i++) {
			logic.cashcode(PHONE, "2");
			ShopTestSupport.idleUntil(() -> server.lastCode(PHONE) != null);
			logic.takecash("1", server.lastCode(PHONE), "100");
			ShopTestSupport.idleUntil(() -> server.lastCode(PHONE) == null);
		}
		DistributorCashRecords records = Robolectric.buildActivity(DistributorCashRecords.class).setup().get();
		ListView list = records.findViewById(R.id.pl_records);
		ShopTestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
		list.setSelection(9);
		shadowOf(Looper.getMainLooper()).idle();
		PullToRefreshLayout layout = records.findViewById(R.id.refresh_recordlist);
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 150, 0));
		ShopTestSupport.idleUntil(() -> list.getAdapter().getCount() == 11);
		assertNotNull(list.getAdapter().getItem(10));
	}
}
