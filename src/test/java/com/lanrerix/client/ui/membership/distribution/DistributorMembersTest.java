package com.lanrerix.client.ui.membership.distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.client.ShopTestSupport;
import com.lanrerix.platform.request.distribution.data.MemberList;
import com.lanrerix.platform.request.member.data.AccomplishmentsList;
import com.lanrerix.shop5_sm8641.R;
import com.lanrerix.webapi.WebApiServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;

/** Jobs 14 and 15: the members per class, the recommendations and the accomplishments. */
@RunWith(RobolectricTestRunner.class)
public class DistributorMembersTest {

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

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void membersAreCountedPerClassAndListed() throws Exception {
		DistributionActivity hub = Robolectric.buildActivity(DistributionActivity.class).setup().get();
		ShopTestSupport.idleUntil(() -> "铜牌会员".equals(text(hub, R.id.name)));
		hub.findViewById(R.id.rl_distribution_member).performClick();
		DistributorMember members = Robolectric.buildActivity(DistributorMember.class,
				shadowOf(hub).getNextStartedActivity()).setup().get();
		ShopTestSupport.idleUntil(() -> "2".equals(text(members, R.id.tv_total_num)));
		assertEquals("1", text(members, R.id.tv_class1_num));
		assertEquals("1", text(members, R.id.tv_class2_num));
		assertEquals(View.VISIBLE, members.findViewById(R.id.rl_member_class1).getVisibility());
		assertEquals(View.GONE, members.findViewById(R.id.rl_member_class2).getVisibility());

		members.findViewById(R.id.rl_member_class1).performClick();
		DistributorMemberList list = Robolectric.buildActivity(DistributorMemberList.class,
				shadowOf(members).getNextStartedActivity()).setup().get();
		ListView rows = list.findViewById(R.id.lv_memberlist);
		ShopTestSupport.idleUntil(() -> rows.getAdapter().getCount() == 1);
		assertEquals("小红", ((MemberList) rows.getAdapter().getItem(0)).from_user2);
	}

	@Test
	public void recommendationsCopyShareAndOpenThePagedDetails() throws Exception {
		RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		String link = server.getUrl() + "/r/1.html";
		ShopTestSupport.idleUntil(() -> link.equals(text(recommend, R.id.tv_sharetxt)));
		assertEquals("1", text(recommend, R.id.tv_aclass));
		assertEquals("1", text(recommend, R.id.tv_bclass));
		assertEquals("1", text(recommend, R.id.tv_chongzhi_aclass));
		assertEquals("无", text(recommend, R.id.tv_tuijianren));

		recommend.findViewById(R.id.tv_copy).performClick();
		assertEquals("已复制", ShadowToast.getTextOfLatestToast());
		ClipboardManager clipboard = (ClipboardManager) recommend.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(link, clipboard.getText().toString());

		File thumb = new File(Environment.getExternalStorageDirectory(), "yypic/goodspic.png");
		ShopTestSupport.idleUntil(() -> thumb.exists());
		recommend.findViewById(R.id.tv_share).performClick();
		Dialog share = ShadowDialog.getLatestDialog();
		GridView grid = share.findViewById(R.id.gv_share);
		shadowOf(grid).populateItems();
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertFalse(share.isShowing());

		addMembersUnderTheUser(10);
		recommend.findViewById(R.id.tv_details).performClick();
		MyAccomplishments details = Robolectric.buildActivity(MyAccomplishments.class,
				shadowOf(recommend).getNextStartedActivity()).setup().get();
		ListView rows = details.findViewById(R.id.accom_list);
		ShopTestSupport.idleUntil(() -> rows.getAdapter().getCount() == 10);
		rows.setSelection(9);
		shadowOf(Looper.getMainLooper()).idle();
		View layout = details.findViewById(R.id.refresh_accomplist);
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 150, 0));
		ShopTestSupport.idleUntil(() -> rows.getAdapter().getCount() == 11);
		assertEquals("13900000010", ((AccomplishmentsList) rows.getAdapter().getItem(10)).moblie);
	}

	/** Seeds the stand-in with users whose parent is the signed-in user (no screen makes them). */
	private void addMembersUnderTheUser(int count) throws Exception {
		server.register("test_addmembers", c -> {
			for (int i = 1; i <= count; i++) {
				JSONObject user = new JSONObject(c.state().getJSONArray("users").getJSONObject(1).toString());
				c.state().getJSONArray("users").put(user.put("id", "9" + i).put("mobile", "139000000" + (i < 10 ? "0" + i : i)));
			}
			return WebApiServer.ok();
		});
		new URL(server.getUrl() + "/webapi.php?act=test_addmembers").openStream().close();
	}
}
