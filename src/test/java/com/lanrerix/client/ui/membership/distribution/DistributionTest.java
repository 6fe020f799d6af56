/*
 * Drives the distribution screens under Robolectric against a local WebApiServer, which setUp
 * starts and signs into before each test and tearDown stops after it. The helpers build
 * activities, follow the intents those activities start, tap dialog buttons and share entries,
 * fill forms and pull lists to load further pages. Server replies arrive asynchronously, so every
 * check that depends on one waits with ShopTestSupport.idleUntil. Steps within a test depend on
 * server state left by earlier steps, such as a new account, a spent verification code or a raised
 * grade. Tests may change that state directly, through IUserLogic calls, a raw request or a
 * registered act.
 */
package com.lanrerix.client.ui.membership.distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.client.ShopTestSupport;
import com.lanrerix.client.common.LogicMessageType.UserMessage;
import com.lanrerix.client.component.widget.TipViewPager;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.ui.setting.GoldDetailsActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.distribution.data.AccountDetail;
import com.lanrerix.platform.request.distribution.data.MemberList;
import com.lanrerix.platform.request.distribution.data.Recordinfo;
import com.lanrerix.platform.request.member.data.AccomplishmentsList;
import com.lanrerix.shop5_sm8641.R;
import com.lanrerix.webapi.WebApiServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;

/** The distribution hub, upgrading, payout accounts, cashing out, members, recommendations. */
@RunWith(RobolectricTestRunner.class)
public class DistributionTest {

	/**
	 * The signed-in user's number; server.lastCode(PHONE) reads the verification code the server
	 * holds for it.
	 */
	private static final String PHONE = ShopTestSupport.PHONE;
	private WebApiServer server;

	@Before
	public void setUp() throws Exception {
		// The server must be up before signIn, because signing in is itself a request; the token
		// it stores is what the screens' later requests carry.
		server = ShopTestSupport.startServer();
		ShopTestSupport.signIn();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * EditText extends TextView, so this also reads form fields, such as the prefilled Alipay
	 * account.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Opens the screen the activity started last. */
	@SuppressWarnings("unchecked")
	private static <T extends Activity> T next(Activity from) throws Exception {
		// The shadow hands out each started intent once, so a second call for the same start finds
		// nothing; the caller must have triggered a start, or intent is null here.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The class is resolved from the intent's component and built with that same intent, so
		// its extras reach the new screen; setup runs it through create, start and resume.
		return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
	}

	/** Taps the button with the text (the last view showing it) in the dialog shown last. */
	private static void confirm(String text) {
		ArrayList<View> found = new ArrayList<View>();
		// Matching is by containment and ignores case, so a title or message holding the same word
		// also matches; the last match in the view tree is taken as the button.
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(found.size() - 1).performClick();
	}

	/** Picks an entry of the share dialog shown last; the dialog closes. */
	private static void shareTo(int position) {
		Dialog share = ShadowDialog.getLatestDialog();
		GridView grid = share.findViewById(R.id.gv_share);
		// Without a real layout pass the grid has no child views; populateItems creates them so
		// getChildAt returns the entry to click.
		shadowOf(grid).populateItems();
		grid.performItemClick(grid.getChildAt(position), position, position);
		assertFalse(share.isShowing());
	}

	private DistributionActivity hub(String grade) throws Exception {
		DistributionActivity hub = Robolectric.buildActivity(DistributionActivity.class).setup().get();
		// The name view shows the grade title only once the grade reply has been applied, so
		// waiting for it means the hub is loaded; grade is the expected title, such as 铜牌会员.
		ShopTestSupport.idleUntil(() -> grade.equals(text(hub, R.id.name)));
		return hub;
	}

	/** Types the values into the fields, from the first, and taps the button. */
	private static void submit(Activity form, int button, int[] fields, String... values) {
		// Only the first values.length fields are typed, and the rest keep their current text.
		// Submitting with no values therefore sends whatever the form already holds, and the
		// validation tests rely on that. More values than fields would run past the fields array.
		for (int i = 0; i < values.length; i++) {
			((EditText) form.findViewById(fields[i])).setText(values[i]);
		}
		form.findViewById(button).performClick();
	}

	/** Scrolls the list to its end and pulls the layout up past PULL_DISTANCE. */
	private static void pullUp(ListView list, View layout) {
		// Scrolling to the last row puts the list at its bottom, which the pull-up gesture needs;
		// idling lets the selection take effect first.
		list.setSelection(list.getAdapter().getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		// The touch goes down at y=300 and up at y=150, a 150-pixel upward drag with no moves in
		// between.
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 150, 0));
	}

	private static ListView loaded(Activity activity, int count) throws Exception {
		ListView list = activity.findViewById(R.id.lv_acount_list);
		// Both the account screen and the cash screen use lv_acount_list; the adapter is null
		// until the first reply, hence the null check.
		ShopTestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
		return list;
	}

	private static AccountDetail row(ListView list, int position) {
		return (AccountDetail) list.getAdapter().getItem(position);
	}

	@Test
	public void hubShowsTheGradeSharesAndOpensItsRows() throws Exception {
		DistributionActivity hub = hub("铜牌会员");
		// The head view's tag carries the grade picture's URL, which is absolute against the test
		// server.
		assertEquals(server.getUrl() + "/img/grade1.png", hub.findViewById(R.id.distributionhead).getTag());
		assertEquals(4, ((TipViewPager) hub.findViewById(R.id.vip_viewpager)).getViewPager().getAdapter().getCount());
		hub.findViewById(R.id.rl_distribution_share).performClick();
		shareTo(0);

		// rows and screens are parallel: a click on rows[i] must start screens[i]. Because each
		// intent is taken from the queue as it is checked, a click that starts nothing would fail
		// on a null intent. The cash row opens here because the user holds a grade above zero.
		int[] rows = { R.id.iv_qrcode, R.id.rl_distribution_member, R.id.rl_distribution_account,
				R.id.rl_distribution_business, R.id.rl_distribution_cash, R.id.upgrade };
		Class<?>[] screens = { CodeActivty.class, DistributorMember.class, DistributorAccount.class,
				GoldDetailsActivity.class, DistributorCash.class, BeDistributor.class };
		for (int i = 0; i < rows.length; i++) {
			hub.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		}
		// CodeActivty.shopurl is a static field, so it still holds the value written while the hub
		// loaded.
		assertEquals(server.getUrl() + "/r/1.html", CodeActivty.shopurl);
	}

	@Test
	public void cashIsRefusedAtGradeZero() throws Exception {
		// Signing in as a second user whose grade is zero; login replies asynchronously, so the
		// wait on user_phoneno makes sure the hub loads as that user.
		LogicFactory.getLogicByClass(IUserLogic.class).login("13800000002", "123456");
		ShopTestSupport.idleUntil(() -> PlatformConfig.getString("user_phoneno").equals("13800000002"));
		DistributionActivity hub = hub("普通会员");
		hub.findViewById(R.id.rl_distribution_cash).performClick();
		assertEquals("等级不够，请升级开通该特权", ShadowToast.getTextOfLatestToast());
		// A refused row starts no screen at all, so the queue is empty.
		assertNull(shadowOf(hub).getNextStartedActivity());
	}

	@Test
	public void upgradeAfterConfirmingHidesTheGradesHeld() throws Exception {
		BeDistributor upgrade = Robolectric.buildActivity(BeDistributor.class).setup().get();
		// The vip3 price arrives with the grade reply, so waiting on it means all prices and
		// buttons are set.
		ShopTestSupport.idleUntil(() -> "3000".equals(text(upgrade, R.id.tv_vip3)));
		assertEquals("1000", text(upgrade, R.id.tv_vip2));
		// The user already holds grade 1, so the button to upgrade to it is hidden.
		assertEquals(View.GONE, upgrade.findViewById(R.id.btn_upgradetovip1).getVisibility());

		upgrade.findViewById(R.id.btn_upgradetovip2).performClick();
		confirm("升级");
		// A successful upgrade finishes the screen; a fresh instance then reads the raised grade,
		// which hides vip2 while vip3 stays offered.
		ShopTestSupport.idleUntil(() -> upgrade.isFinishing());
		assertEquals("升级成功，恭喜您获得新特权！", ShadowToast.getTextOfLatestToast());
		BeDistributor again = Robolectric.buildActivity(BeDistributor.class).setup().get();
		ShopTestSupport.idleUntil(() -> again.findViewById(R.id.btn_upgradetovip2).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, again.findViewById(R.id.btn_upgradetovip3).getVisibility());
	}

	@Test
	public void accountsAreAddedEditedAndDeleted() throws Exception {
		// The controller is kept so the screen can be sent through pause, stop, restart, start and
		// resume. The list is only seen to reload when the screen comes back to the front, as
		// after a form closes.
		ActivityController<DistributorAccount> controller = Robolectric.buildActivity(DistributorAccount.class).setup();
		DistributorAccount accounts = controller.get();
		ListView list = loaded(accounts, 1);
		accounts.findViewById(R.id.rl_acount_bank_new).performClick();
		Activity bank = next(accounts);
		submit(bank, R.id.btn_save, new int[] { R.id.et_bankacount_new, R.id.et_bankacount_name, R.id.et_bank_name },
				"6222000011112222333", "小明", "工商银行");
		ShopTestSupport.idleUntil(() -> bank.isFinishing());
		// Imitates returning from the bank form; the new account is expected as the second row,
		// after the existing Alipay one.
		controller.pause().stop().restart().start().resume();
		ShopTestSupport.idleUntil(() -> list.getAdapter().getCount() == 2 && "工商银行".equals(row(list, 1).account_name));

		// Clicking the existing row opens its edit form, here the Alipay form, prefilled from the
		// row.
		list.performItemClick(null, 0, 0);
		Activity alipay = next(accounts);
		assertEquals("xiaoming@example.com", text(alipay, R.id.et_alipayacount_new));
		submit(alipay, R.id.btn_save, new int[] { R.id.et_alipayacount_name }, "王小明");
		ShopTestSupport.idleUntil(() -> alipay.isFinishing());
		controller.pause().stop().restart().start().resume();
		ShopTestSupport.idleUntil(() -> "王小明".equals(row(list, 0).realname));

		// The long click asks first; only confirming 删除 sends the delete, after which a fresh
		// screen shows the bank account alone.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		confirm("删除");
		ListView after = loaded(Robolectric.buildActivity(DistributorAccount.class).setup().get(), 1);
		assertEquals("工商银行", row(after, 0).account_name);
	}

	@Test
	public void accountFormsRefuseEmptyFieldsAndAShortBankNumber() throws Exception {
		// type is static and read when the form is built, so it must be set before buildActivity.
		DistributorAccountBank.type = "add";
		Activity bank = Robolectric.buildActivity(DistributorAccountBank.class).setup().get();
		int[] fields = { R.id.et_bankacount_new, R.id.et_bankacount_name, R.id.et_bank_name };
		// Each row fails one check in turn: empty number, a 14-digit number (refused as
		// incorrect), empty holder name and empty bank name. The 15-digit number in the later rows
		// passes the number checks.
		String[][] typed = { { "", "小明", "工商银行" }, { "62220000111122", "小明", "工商银行" },
				{ "622200001111222", "", "工商银行" }, { "622200001111222", "小明", "" } };
		String[] refusals = { "银行卡号不能为空", "银行卡号不正确", "开户名不能为空", "开户行不能为空" };
		for (int i = 0; i < typed.length; i++) {
			submit(bank, R.id.btn_save, fields, typed[i]);
			assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
		}
		DistributorAccountAlipay.type = "add";
		Activity alipay = Robolectric.buildActivity(DistributorAccountAlipay.class).setup().get();
		fields = new int[] { R.id.et_alipayacount_new, R.id.et_alipayacount_name };
		// No values are typed, so both fields are still empty and the account check fires first.
		submit(alipay, R.id.btn_save, fields);
		assertEquals("支付宝帐号不能为空", ShadowToast.getTextOfLatestToast());
		// Only the account is typed, and the name field stays empty.
		submit(alipay, R.id.btn_save, fields, "a@example.com");
		assertEquals("支付宝账户姓名不能为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void coinsAreCashedWithTheCodeSent() throws Exception {
		DistributorCash cash = Robolectric.buildActivity(DistributorCash.class).setup().get();
		// An account row must be selected before the cash-out can be submitted.
		loaded(cash, 1).performItemClick(null, 0, 0);
		cash.findViewById(R.id.tv_getverificode).performClick();
		ShopTestSupport.idleUntil(() -> server.lastCode(PHONE) != null);
		// One second of main-looper time moves the countdown from 60 to 59; another 60 seconds run
		// it out, and the button offers a resend.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("59秒后重发", text(cash, R.id.tv_getverificode));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("重新验证", text(cash, R.id.tv_getverificode));

		int[] fields = { R.id.et_valid_code, R.id.et_coin_num };
		submit(cash, R.id.btn_sumbit, fields, server.lastCode(PHONE), "250");
		// The cash amount follows the typed coins at once: 250 coins show 2.5.
		assertEquals("2.5", text(cash, R.id.tv_cash));
		ShopTestSupport.idleUntil(() -> cash.isFinishing());
		assertEquals("申请兑现成功！", ShadowToast.getTextOfLatestToast());
		// the token and the code travel in the body, not in the URL
		assertEquals("act=fanstakecash&", server.lastQuery("fanstakecash"));
	}

	@Test
	public void cashRefusesWhatIsMissing() throws Exception {
		DistributorCash cash = Robolectric.buildActivity(DistributorCash.class).setup().get();
		ListView accounts = loaded(cash, 1);
		int[] fields = { R.id.et_valid_code, R.id.et_coin_num };
		// The first submission types nothing with no account chosen. After each submission row 0
		// is clicked, so from the second round on an account is selected. Then come an empty code,
		// an empty coin count and a non-integer count, 12.5.
		String[][] typed = { {}, { "" }, { "123456", "" }, { "123456", "12.5" } };
		String[] refusals = { "请选择一个帐户", "验证码不能为空", "申请金币数量不能为空", "金币数量必须为数字，请查证" };
		for (int i = 0; i < typed.length; i++) {
			submit(cash, R.id.btn_sumbit, fields, typed[i]);
			assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
			accounts.performItemClick(null, 0, 0);
		}
	}

	@Test
	public void cashTypedWithNoRateFromTheServerShowsNone() throws Exception {
		// With the server stopped before the screen opens, no rate arrives; the typed 250 coins
		// then show 0.0.
		server.stop();
		DistributorCash cash = Robolectric.buildActivity(DistributorCash.class).setup().get();
		((EditText) cash.findViewById(R.id.et_coin_num)).setText("250");
		assertEquals("0.0", text(cash, R.id.tv_cash));
	}

	@Test
	public void recordsArePagedNewestFirst() throws Exception {
		IUserLogic logic = LogicFactory.getLogicByClass(IUserLogic.class);
		// Ten cash-outs of 100 coins each are made through IUserLogic on account 1. Each round
		// waits for a code to appear, then for it to vanish, which means the cash-out that used it
		// went through. This keeps the next code request from racing the previous cash-out.
		for (int i = 0; i < 10; i++) {
			logic.cashcode(PHONE, "2");
			ShopTestSupport.idleUntil(() -> server.lastCode(PHONE) != null);
			logic.takecash("1", server.lastCode(PHONE), "100");
			ShopTestSupport.idleUntil(() -> server.lastCode(PHONE) == null);
		}
		DistributorCashRecords records = Robolectric.buildActivity(DistributorCashRecords.class).setup().get();
		ListView list = records.findViewById(R.id.pl_records);
		ShopTestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
		// The first page holds 10 records; pulling up loads the next page, which adds one more
		// row.
		pullUp(list, records.findViewById(R.id.refresh_recordlist));
		ShopTestSupport.idleUntil(() -> list.getAdapter().getCount() == 11);
		// The list is newest first, so the eleventh row is the oldest, a record older than the ten
		// just made.
		assertEquals("2024-05-02 10:00", ((Recordinfo) list.getAdapter().getItem(10)).ordertime);

		// Opened signed out, the first page comes back with no list; after signing in, more loads.
		PlatformConfig.setValue("token", "");
		// With the token cleared, the reply carries no list, so no row appears to wait on. The
		// handler watches for the success message instead. |= keeps the flag set once any such
		// message arrives.
		boolean[] replied = { false };
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				replied[0] |= msg.what == UserMessage.REQUEST_RECORD_SUCCESS;
			}
		};
		LogicFactory.addHandler(handler);
		DistributorCashRecords signedOut = Robolectric.buildActivity(DistributorCashRecords.class).setup().get();
		ShopTestSupport.idleUntil(() -> replied[0]);
		// The handler is removed before signing back in, so it does not stay registered with
		// LogicFactory.
		LogicFactory.removeHandler(handler);
		ShopTestSupport.signIn();
		View layout = signedOut.findViewById(R.id.refresh_recordlist);
		// No scroll to the end is possible here because the list has no rows; the same 150-pixel
		// upward drag asks for more. After the signed-out first page, the request is for the
		// second page, which with 11 records and 10 per page holds 1 row.
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 150, 0));
		ListView later = signedOut.findViewById(R.id.pl_records);
		ShopTestSupport.idleUntil(() -> later.getAdapter() != null && later.getAdapter().getCount() == 1);
	}

	@Test
	public void membersAreCountedPerClassAndListed() throws Exception {
		DistributionActivity hub = hub("铜牌会员");
		hub.findViewById(R.id.rl_distribution_member).performClick();
		DistributorMember members = next(hub);
		// The total counts members on all levels: 2 in all, one of them on level 2.
		ShopTestSupport.idleUntil(() -> "2".equals(text(members, R.id.tv_total_num)));
		assertEquals("1", text(members, R.id.tv_class2_num));
		assertEquals(View.VISIBLE, members.findViewById(R.id.rl_member_class1).getVisibility());
		assertEquals(View.GONE, members.findViewById(R.id.rl_member_class2).getVisibility());

		// The list opened from level 1 holds a single member.
		members.findViewById(R.id.rl_member_class1).performClick();
		ListView rows = next(members).findViewById(R.id.lv_memberlist);
		ShopTestSupport.idleUntil(() -> rows.getAdapter().getCount() == 1);
		assertEquals("小红", ((MemberList) rows.getAdapter().getItem(0)).from_user2);
	}

	@Test
	public void recommendationsCopyShareAndOpenThePagedDetails() throws Exception {
		RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		String link = server.getUrl() + "/r/1.html";
		ShopTestSupport.idleUntil(() -> link.equals(text(recommend, R.id.tv_sharetxt)));
		assertEquals("1", text(recommend, R.id.tv_bclass));
		assertEquals("1", text(recommend, R.id.tv_chongzhi_aclass));

		recommend.findViewById(R.id.tv_copy).performClick();
		assertEquals("已复制", ShadowToast.getTextOfLatestToast());
		assertEquals(link, ((ClipboardManager) recommend.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		// The share thumbnail is saved under external storage in the background; sharing waits
		// until the file exists so the first share carries it.
		File thumb = new File(Environment.getExternalStorageDirectory(), "yypic/goodspic.png");
		ShopTestSupport.idleUntil(() -> thumb.exists());
		recommend.findViewById(R.id.tv_share).performClick();
		shareTo(1);
		// with the thumbnail gone the link goes without one
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		// Robolectric decodes even a missing file into a bitmap by default; disallowing invalid
		// data makes the decode give null, so deleting the file really leaves the share without a
		// thumbnail.
		thumb.delete();
		recommend.findViewById(R.id.tv_share).performClick();
		shareTo(1);

		// Ten more members under the user (no screen makes them), so the details take two pages.
		server.register("test_members", c -> {
			// The copies take users[1] with a new id, 910 to 919, and a mobile from 13900000010 to
			// 13900000019. The parent field is kept, so the copies sit under the same user as
			// users[1].
			JSONArray users = c.state().getJSONArray("users");
			for (int i = 10; i < 20; i++) {
				users.put(new JSONObject(users.getJSONObject(1).toString()).put("id", "9" + i).put("mobile", "139000000" + i));
			}
			return WebApiServer.ok();
		});
		// The act runs on a plain request to the server; opening and closing the stream is enough.
		new URL(server.getUrl() + "/webapi.php?act=test_members").openStream().close();
		recommend.findViewById(R.id.tv_details).performClick();
		MyAccomplishments details = next(recommend);
		ListView rows = details.findViewById(R.id.accom_list);
		// One existing member plus ten copies makes 11. With 10 per page, the pull loads a second
		// page of one row, the last copy, 13900000019.
		ShopTestSupport.idleUntil(() -> rows.getAdapter().getCount() == 10);
		pullUp(rows, details.findViewById(R.id.refresh_accomplist));
		ShopTestSupport.idleUntil(() -> rows.getAdapter().getCount() == 11);
		assertEquals("13900000019", ((AccomplishmentsList) rows.getAdapter().getItem(10)).moblie);
	}
}
