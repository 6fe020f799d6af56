package com.lanrerix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.provider.ContactsContract;
import android.database.Cursor;

import com.lanrerix.client.ShopTestSupport;
import com.lanrerix.client.ui.home.HomeFragment_Main;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.webapi.WebApiServer;
import com.lanrerix.shop5_sm8641.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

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
	public void shopHome() throws Exception {
		HomeFragment_Main main = Robolectric.buildActivity(HomeFragment_Main.class).setup().get();
		final View home = main.getSupportFragmentManager().findFragmentById(R.id.fl_exchange).getView();
		final ListView goods = (ListView) home.findViewById(R.id.product_list);
		ShopTestSupport.idleUntil(() -> goods.getAdapter() != null && goods.getAdapter().getCount() > 0);
		System.out.println("title " + ((TextView) home.findViewById(R.id.center)).getText());
		System.out.println("goods " + goods.getAdapter().getCount());
		System.out.println("cat pages " + ((ViewPager) home.findViewById(R.id.vp_id)).getAdapter().getCount());
		System.out.println("ads " + ((com.lanrerix.client.component.widget.TipViewPager) home.findViewById(R.id.keyboard_viewpager)).getViewPager().getAdapter().getCount());
		Thread.sleep(1000);
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, null, null, null);
		for (org.robolectric.shadows.ShadowContentResolver.InsertStatement st : shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements()) System.out.println("insert " + st.getUri() + " " + st.getContentValues());
		home.findViewById(R.id.iv_zhekuo).performClick();
		System.out.println("started " + shadowOf(main).getNextStartedActivity());
	}
}
