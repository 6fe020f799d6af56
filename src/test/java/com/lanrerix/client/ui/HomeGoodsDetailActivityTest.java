/*
 * Robolectric tests cover the goods detail screen, which reads the goods id and type from static
 * fields rather than its intent. open sets those fields, builds the screen and waits for the goods
 * name. Spec picks are made by clicking the radio inside a grid cell, and prices and cart results
 * are read back afterwards. The cart is checked through the server's own cart API, using the token
 * that sign-in stored, so the test sees what the add request changed.
 */
package com.lanrerix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.lanrerix.client.ShopTestSupport;
import com.lanrerix.client.ui.home.DetailsWebActivity;
import com.lanrerix.client.ui.home.HomeGoodsDetailActivity;
import com.lanrerix.platform.config.PlatformConfig;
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
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

/** The goods detail shows the goods, specs set the prices, adds to the cart, shares, opens the details. */
@RunWith(RobolectricTestRunner.class)
public class HomeGoodsDetailActivityTest {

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

	@Test
	public void showsGoodsSpecsSetPricesAddsSharesAndOpensDetails() throws Exception {
		// Goods 101 has options, and its picture pager holds two pictures.
		HomeGoodsDetailActivity activity = open("101");
		assertEquals("西湖龙井", text(activity, R.id.tv_goodsname));
		assertEquals("128.00", text(activity, R.id.tv_marketprice));
		assertEquals("158.00", text(activity, R.id.tv_productprice));
		assertEquals("已售35件", text(activity, R.id.tv_yishuo));
		assertEquals(2, ((ViewPager) activity.findViewById(R.id.keyboard_viewpager)).getAdapter().getCount());

		// Picking the second entry of the colour grid changes the goods' option, and both prices
		// follow it.
		pick(activity, R.id.gv_colortype, 1);
		assertEquals("298.00", text(activity, R.id.tv_marketprice));
		assertEquals("358.00", text(activity, R.id.tv_productprice));
		activity.findViewById(R.id.tv_addshopcart).performClick();
		// Adding to the cart sends a request, so the confirmation toast is waited for instead of
		// being read at once.
		ShopTestSupport.idleUntil(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));

		// the share thumbnail is the first picture, saved once it has been fetched
		File thumb = new File(Environment.getExternalStorageDirectory(), "yypic/goodspic.png");
		// The thumbnail is written only after the first picture has been fetched, so sharing waits
		// for the file.
		ShopTestSupport.idleUntil(() -> thumb.exists());
		activity.findViewById(R.id.right_share).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		GridView share = (GridView) dialog.findViewById(R.id.gv_share);
		// Lays out the share grid so that getChildAt(0) returns its first cell.
		shadowOf(Looper.getMainLooper()).idle();
		share.performItemClick(share.getChildAt(0), 0, 0);
		// Picking a share target closes the dialog.
		assertFalse(dialog.isShowing());
		// with the picture gone (a missing file decodes to nothing, as on a device) it goes without one
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		thumb.delete();
		activity.findViewById(R.id.right_share).performClick();
		((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_share)).performItemClick(null, 0, 0);

		activity.findViewById(R.id.rl_goodsdatels).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailsWebActivity.class.getName(), next.getComponent().getClassName());
		// weburl is a static field that the details click sets to the server's page for this
		// goods.
		assertEquals(server.getUrl() + "/goods/101.html", DetailsWebActivity.weburl);
	}

	@Test
	public void addToCartSendsTheMatchingOptionElseAsksForOne() throws Exception {
		HomeGoodsDetailActivity activity = open("101");
		// 100g + 散装: no option has these specs
		pick(activity, R.id.gv_optionstype, 2);
		activity.findViewById(R.id.tv_addshopcart).performClick();
		// The toast is read at once, because no request is sent when no option matches.
		assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
		// The second entry of the option grid makes specs that match an option.
		pick(activity, R.id.gv_optionstype, 1);
		activity.findViewById(R.id.tv_addshopcart).performClick();
		ShopTestSupport.idleUntil(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
		// Read from the server, so the check covers what the add request stored.
		JSONArray cart = cart();
		assertEquals(1, cart.length());
		// 1012 is the option whose specs match the picks above.
		assertEquals("1012", cart.getJSONObject(0).getString("optionid"));

		// goods without options go in as they are
		activity = open("102");
		activity.findViewById(R.id.tv_addshopcart).performClick();
		// cart() queries the server on each poll until the second add has landed.
		ShopTestSupport.idleUntil(() -> cart().length() == 2);
		assertEquals("102", cart().getJSONObject(1).getString("goodsid"));
	}

	/** Opens the goods as the goods lists do and waits for its details. */
	private static HomeGoodsDetailActivity open(String goodsid) throws Exception {
		// Both statics must be set before the build, because the screen takes them from here and
		// not from an intent.
		HomeGoodsDetailActivity.goodsid = goodsid;
		HomeGoodsDetailActivity.type = "home";
		HomeGoodsDetailActivity activity = Robolectric.buildActivity(HomeGoodsDetailActivity.class).setup().get();
		ShopTestSupport.idleUntil(() -> text(activity, R.id.tv_goodsname).length() > 0);
		// Runs the rest of the queued work, so the spec grids and pager are filled before the test
		// uses them.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * The cell must already be laid out, or getChildAt returns null.
	 */
	private static void pick(HomeGoodsDetailActivity activity, int grid, int position) {
		((GridView) activity.findViewById(grid)).getChildAt(position).findViewById(R.id.rb_spec).performClick();
	}

	private static String text(HomeGoodsDetailActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The user's cart as the web API holds it. */
	private JSONArray cart() throws Exception {
		// Asks the server for the cart of the token that sign-in saved in PlatformConfig.
		URL url = new URL(server.getUrl() + "/webapi.php?act=cart&token=" + PlatformConfig.getString("token"));
		try (InputStream in = url.openStream()) {
			// Reads the whole body as UTF-8 and returns the list array from data.
			return new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONObject("data").getJSONArray("list");
		}
	}
}
