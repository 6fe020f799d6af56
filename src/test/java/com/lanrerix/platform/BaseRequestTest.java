/*
 * Runs RequestGoodsDetails against the test server and checks how the reply is parsed into
 * details, picture URLs, specs and options. The callback stores its result in a one-element array,
 * since a lambda cannot assign a local variable, and each test waits until that slot is filled.
 * The second test starts and at once stops a server, so the request reaches an address nothing
 * answers. It checks that the callback still receives a result, with no details list.
 */
package com.lanrerix.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanrerix.client.ShopTestSupport;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.goods.RequestGoodsDetails;
import com.lanrerix.platform.request.market.goods.data.GoodsDetailsRequest;
import com.lanrerix.webapi.WebApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {

	private WebApiServer server;
	private final GoodsDetailsRequest[] reply = new GoodsDetailsRequest[1];
	private final IReturnCallback<GoodsDetailsRequest> callback = result -> reply[0] = result;

	@After
	public void tearDown() {
		if (server != null) {
			server.stop();
		}
	}

	@Test
	public void goodsDetailIsParsedWithPicturesSpecsAndOptions() throws Exception {
		server = ShopTestSupport.startServer();
		ShopTestSupport.signIn();
		RequestGoodsDetails request = new RequestGoodsDetails(callback);
		request.goodsid = "101";
		request.exec();
		ShopTestSupport.idleUntil(() -> reply[0] != null);

		GoodsDetailsRequest result = reply[0];
		assertEquals(1, result.code);
		assertEquals("西湖龙井", result.gDetailsList.get(0).title);
		assertEquals(false, result.picstr.isEmpty());
		// The picture URLs come back absolute, starting with the test server's address.
		assertEquals(true, result.picstr.get(0).startsWith(server.getUrl()));
		assertEquals(2, result.specslist.size());
		assertEquals(2, result.specslist.get(0).specsLists.size());
		assertEquals(4, result.optionslist.size());
		assertEquals("11_21", result.optionslist.get(0).specs);
	}

	@Test
	public void unreachableServerStillReachesTheCallback() throws Exception {
		// Nothing listens at the address after stop; no sign-in is needed, since only the
		// callback's arrival is checked.
		ShopTestSupport.startServer().stop();
		RequestGoodsDetails request = new RequestGoodsDetails(callback);
		request.goodsid = "101";
		request.exec();
		ShopTestSupport.idleUntil(() -> reply[0] != null);
		assertNull(reply[0].gDetailsList);
	}
}
