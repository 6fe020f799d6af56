/*
 * Robolectric tests open the category screen from the mall and from the shop home, and check its
 * lists. openCategory taps a category on the first page of a screen's category pager and builds
 * the category screen from the intent that the tap started. Both tests select the last row of the
 * first page and reuse HomeFragmentTest.pull to load the next page. The shop test also filters the
 * goods through the category's menu.
 */
package com.lanrerix.client.ui;

import static com.lanrerix.client.ShopTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.client.ShopTestSupport;
import com.lanrerix.client.model.GoodsListModel;
import com.lanrerix.client.ui.home.HomeFragment_Main;
import com.lanrerix.client.ui.home.HomeGoodsListActivtiy;
import com.lanrerix.platform.request.market.exchange.data.MerchantData;
import com.lanrerix.shop5_sm8641.R;
import com.lanrerix.webapi.WebApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A category: its merchants from the mall tab (shoptype "1"), its goods from the shop home ("0"). */
@RunWith(RobolectricTestRunner.class)
public class HomeGoodsListActivtiyTest {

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
	public void mallCategoryListsAndPagesItsMerchants() throws Exception {
		// The category at position 1 on the mall's pager.
		HomeGoodsListActivtiy list = openCategory(Robolectric.buildActivity(MainActivity.class).setup().get(), 1);
		ListView merchants = (ListView) list.findViewById(R.id.lv_goods);
		// The first page of merchants is 10 rows.
		idleUntil(() -> merchants.getAdapter().getCount() == 10);
		assertEquals("茶饮", ((TextView) list.findViewById(R.id.center)).getText().toString());
		// no location sent: the category's own order
		assertEquals("茶香小铺", ((MerchantData) merchants.getAdapter().getItem(1)).name);
		// Selects the last row of the first page, so the pull up loads the next page.
		merchants.setSelection(9);
		HomeFragmentTest.pull(list.findViewById(R.id.refresh_gvgoodslist), -150);
		// 10 + 2: the second page adds two merchants.
		idleUntil(() -> merchants.getAdapter().getCount() == 12);
	}

	@Test
	public void shopCategoryListsGoodsByMenuAndPages() throws Exception {
		// The shop home's category at position 0.
		HomeGoodsListActivtiy list = openCategory(Robolectric.buildActivity(HomeFragment_Main.class).setup().get(), 0);
		ListView goods = (ListView) list.findViewById(R.id.lv_goodslist);
		GridView menu = (GridView) list.findViewById(R.id.menu_grid);
		// The goods and the menu come from separate replies, so the test waits for both.
		idleUntil(() -> goods.getAdapter().getCount() == 10 && menu.getAdapter() != null);
		assertEquals(2, menu.getAdapter().getCount());
		goods.setSelection(9);
		HomeFragmentTest.pull(list.findViewById(R.id.refresh_goodslist), -150);
		idleUntil(() -> goods.getAdapter().getCount() == 12);
		// Tapping the first menu entry replaces the list with that entry's goods.
		menu.performItemClick(null, 0, 0);
		// Only one goods belongs to that entry, so the count drops from 12 to 1.
		idleUntil(() -> goods.getAdapter().getCount() == 1);
		assertEquals("西湖龙井", ((GoodsListModel) goods.getAdapter().getItem(0)).title);
	}

	/** Taps the category at position on the first page of the screen's category pager. */
	private static HomeGoodsListActivtiy openCategory(Activity screen, int position) throws Exception {
		ViewPager pager = (ViewPager) screen.findViewById(R.id.vp_id);
		// Waits until the pager has both its adapter and a laid-out first page, so getChildAt(0)
		// is the first page's grid.
		idleUntil(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
		((GridView) pager.getChildAt(0)).performItemClick(null, position, position);
		// Robolectric only records the started intent; building from it gives the category screen
		// the extras that the tap put in.
		return Robolectric.buildActivity(HomeGoodsListActivtiy.class, shadowOf(screen).getNextStartedActivity()).setup().get();
	}
}
