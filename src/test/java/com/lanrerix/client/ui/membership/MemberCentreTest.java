/*
 * Tests the member centre screen and the screens its rows open, against a local server.
 * memberCentre signs in, opens the screen and waits until its gold value has loaded. open taps a
 * view, checks which screen was started and builds that screen from the same intent. The tests
 * cover the member's data, pull refresh, sharing with and without the saved thumbnail, the
 * row-to-screen mapping, the not-signed-in path, the profile screen, and the QR code screen, whose
 * image is decoded back with ZXing.
 */
package com.lanrerix.client.ui.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lanrerix.client.ShopTestSupport;
import com.lanrerix.client.ui.login.ChooseActivity;
import com.lanrerix.client.ui.membership.distribution.CodeActivty;
import com.lanrerix.client.ui.membership.distribution.DistributionActivity;
import com.lanrerix.client.ui.membership.distribution.DistributorAccount;
import com.lanrerix.client.ui.membership.distribution.DistributorCash;
import com.lanrerix.client.ui.membership.distribution.DistributorCashRecords;
import com.lanrerix.client.ui.membership.distribution.PersonalDataActivity;
import com.lanrerix.client.ui.membership.distribution.RecommendActivity;
import com.lanrerix.client.ui.membership.money.ChongzhiListActivity;
import com.lanrerix.client.ui.membership.money.YueActivity;
import com.lanrerix.client.ui.membership.submember.MemberActivity;
import com.lanrerix.client.ui.setting.GoldDetailsActivity;
import com.lanrerix.shop5_sm8641.R;
import com.lanrerix.webapi.WebApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The member centre and the profile and QR screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MemberCentreTest {

	private WebApiServer server;

	@Before
	public void setUp() {
		server = ShopTestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Signs in here rather than in setUp, so notSignedInOpensChoose can run with no user.
	 */
	private Activity memberCentre() throws Exception {
		ShopTestSupport.signIn();
		Activity member = Robolectric.buildActivity(MemberActivity.class).setup().get();
		// The view may not exist yet when loading starts, hence the null check before reading it;
		// 5000 is the gold the server reports.
		ShopTestSupport.idleUntil(() -> member.findViewById(R.id.tv_jinbi) != null
				&& "5000".equals(((TextView) member.findViewById(R.id.tv_jinbi)).getText().toString()));
		return member;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Taps the view and starts the screen it opens, which must be of the class. */
	static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
		from.findViewById(id).performClick();
		// Consumes the started intent, so a later check on the same activity sees only newer
		// starts.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		// Built from the intent, so the new screen gets its extras.
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	@Test
	public void memberCentreShowsTheMemberRefreshesSharesAndOpensEachRow() throws Exception {
		Activity member = memberCentre();
		assertEquals("120.50", text(member, R.id.tv_tuijian));
		assertEquals("30", text(member, R.id.tv_duihuan));
		assertEquals("小明", text(member, R.id.tv_niname));
		ImageView head = (ImageView) member.findViewById(R.id.head);
		// The head image loads after the screen is built; a BitmapDrawable means it has arrived.
		ShopTestSupport.idleUntil(() -> head.getDrawable() instanceof BitmapDrawable);

		((TextView) member.findViewById(R.id.tv_jinbi)).setText("");
		// The gold text was blanked just before, so seeing 5000 again proves the pull reloaded it.
		InteractionTest.pull(member.findViewById(R.id.pull_refresh_scrollview));
		ShopTestSupport.idleUntil(() -> "5000".equals(text(member, R.id.tv_jinbi)));

		// The centre saves a share thumbnail at this path, and sharing is tried only once the file
		// exists.
		File thumb = new File(Environment.getExternalStorageDirectory(), "yypic/sharepic.png");
		ShopTestSupport.idleUntil(() -> thumb.exists());
		member.findViewById(R.id.rl_distribution_share).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((GridView) dialog.findViewById(R.id.gv_share)).performItemClick(null, 1, 1);
		// Picking a share target closes the dialog.
		assertFalse(dialog.isShowing());
		// with the thumbnail gone (a missing file decodes to nothing, as on a device) the link goes without one
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		thumb.delete();
		// The second share passes if it completes without throwing.
		member.findViewById(R.id.rl_distribution_share).performClick();
		((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_share)).performItemClick(null, 1, 1);

		// rows and screens pair up by index, so both arrays must keep the same length and order.
		int[] rows = { R.id.head, R.id.iv_shopewm, R.id.rl_myhuafei, R.id.rl_chongzhi, R.id.rl_recommend, R.id.rl_VIP,
				R.id.rl_accountflow, R.id.rl_cashrecords, R.id.rl_storage, R.id.rl_duixian };
		Class<?>[] screens = { PersonalDataActivity.class, CodeActivty.class, YueActivity.class, ChongzhiListActivity.class,
				RecommendActivity.class, DistributionActivity.class, GoldDetailsActivity.class, DistributorCashRecords.class,
				DistributorAccount.class, DistributorCash.class };
		for (int i = 0; i < rows.length; i++) {
			member.findViewById(rows[i]).performClick();
			// Each click's intent is consumed here, so the next iteration sees only its own start.
			assertEquals(screens[i].getName(), shadowOf(member).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void notSignedInOpensChoose() throws Exception {
		Activity member = Robolectric.buildActivity(MemberActivity.class).setup().get();
		// peek waits without consuming the intent, so the get on the next line still returns it.
		ShopTestSupport.idleUntil(() -> shadowOf(member).peekNextStartedActivity() != null);
		assertEquals(ChooseActivity.class.getName(), shadowOf(member).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void personalDataShowsTheProfileTheMemberCentreKept() throws Exception {
		Activity data = open(memberCentre(), R.id.head, PersonalDataActivity.class);
		assertEquals("昵称：小明", text(data, R.id.tv_niname));
		// The sex value is shown exactly as stored.
		assertEquals("性别：1", text(data, R.id.tv_sex));
		assertEquals("生日：1990-01-01", text(data, R.id.tv_birthday));
		assertEquals("微信：xiaoming", text(data, R.id.tv_weixin));
		ImageView head = (ImageView) data.findViewById(R.id.iv_head);
		ShopTestSupport.idleUntil(() -> head.getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void codeShowsTheQrCodeOfTheShopUrlAndTheLink() throws Exception {
		Activity code = open(memberCentre(), R.id.iv_shopewm, CodeActivty.class);
		// The shop URL is built on the test server's base URL.
		String url = server.getUrl() + "/r/1.html";
		assertEquals(url, text(code, R.id.tv_shopurl));
		Bitmap qr = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
		int w = qr.getWidth(), h = qr.getHeight();
		int[] pixels = new int[w * h];
		// getPixels fills ARGB ints row by row with stride w, which is the layout
		// RGBLuminanceSource takes.
		qr.getPixels(pixels, 0, w, 0, 0, w, h);
		BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
		// Decoding the drawn code must give back the same URL that the text view shows.
		assertEquals(url, new QRCodeReader().decode(image).getText());
	}
}
