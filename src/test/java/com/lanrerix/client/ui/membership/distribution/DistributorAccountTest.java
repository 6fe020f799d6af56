package com.lanrerix.client.ui.membership.distribution;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.lanrerix.client.ShopTestSupport;
import com.lanrerix.platform.request.distribution.data.AccountDetail;
import com.lanrerix.shop5_sm8641.R;
import com.lanrerix.webapi.WebApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 12: the payout accounts, added, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class DistributorAccountTest {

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

	/** Opens the screen the activity started, types the values into the fields and saves. */
	private Activity save(Activity from, Class<? extends Activity> screen, int[] fields, String... values) {
		Activity form = Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
		for (int i = 0; i < fields.length; i++) {
			((EditText) form.findViewById(fields[i])).setText(values[i]);
		}
		form.findViewById(R.id.btn_save).performClick();
		return form;
	}

	private AccountDetail row(ListView list, int position) {
		return (AccountDetail) list.getAdapter().getItem(position);
	}

	@Test
	public void accountsAreAddedEditedAndDeleted() throws Exception {
		ActivityController<DistributorAccount> controller = Robolectric.buildActivity(DistributorAccount.class).setup();
		DistributorAccount accounts = controller.get();
		ListView list = accounts.findViewById(R.id.lv_acount_list);
		ShopTestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

		accounts.findViewById(R.id.rl_acount_bank_new).performClick();
		Activity bank = save(accounts, DistributorAccountBank.class,
				new int[] { R.id.et_bankacount_new, R.id.et_bankacount_name, R.id.et_bank_name },
				"6222000011112222333", "小明", "工商银行");
		ShopTestSupport.idleUntil(() -> bank.isFinishing());
		controller.pause().stop().restart().start().resume();
		ShopTestSupport.idleUntil(() -> list.getAdapter().getCount() == 2);
		assertEquals("工商银行", row(list, 1).account_name);

		list.performItemClick(null, 0, 0);
		Activity alipay = save(accounts, DistributorAccountAlipay.class,
				new int[] { R.id.et_alipayacount_name }, "王小明");
		ShopTestSupport.idleUntil(() -> alipay.isFinishing());
		controller.pause().stop().restart().start().resume();
		ShopTestSupport.idleUntil(() -> "王小明".equals(row(list, 0).realname));
		assertEquals("xiaoming@example.com", row(list, 0).account_no);

		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		Dialog confirm = ShadowDialog.getLatestDialog();
		DistributionGradeTest.withText(confirm.getWindow().getDecorView(), "删除").performClick();
		DistributorAccount again = Robolectric.buildActivity(DistributorAccount.class).setup().get();
		ListView list2 = again.findViewById(R.id.lv_acount_list);
		ShopTestSupport.idleUntil(() -> list2.getAdapter() != null && list2.getAdapter().getCount() == 1);
		assertEquals("工商银行", row(list2, 0).account_name);
	}

	@Test
	public void formsRefuseEmptyFieldsAndAShortBankNumber() throws Exception {
		DistributorAccountBank.type = "add";
		Activity bank = Robolectric.buildActivity(DistributorAccountBank.class).setup().get();
		int[] fields = { R.id.et_bankacount_new, R.id.et_bankacount_name, R.id.et_bank_name };
		String[][] typed = { { "", "小明", "工商银行" }, { "62220000111122", "小明", "工商银行" },
				{ "622200001111222", "", "工商银行" }, { "622200001111222", "小明", "" } };
		String[] refusals = { "银行卡号不能为空", "银行卡号不正确", "开户名不能为空", "开户行不能为空" };
		for (int i = 0; i < typed.length; i++) {
			for (int f = 0; f < fields.length; f++) {
				((EditText) bank.findViewById(fields[f])).setText(typed[i][f]);
			}
			bank.findViewById(R.id.btn_save).performClick();
			assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
		}

		DistributorAccountAlipay.type = "add";
		Activity alipay = Robolectric.buildActivity(DistributorAccountAlipay.class).setup().get();
		alipay.findViewById(R.id.btn_save).performClick();
		assertEquals("支付宝帐号不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) alipay.findViewById(R.id.et_alipayacount_new)).setText("a@example.com");
		alipay.findViewById(R.id.btn_save).performClick();
		assertEquals("支付宝账户姓名不能为空", ShadowToast.getTextOfLatestToast());
	}
}
