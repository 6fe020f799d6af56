/*
 * Drives IUserLogic against the local server and reads results the way screens do. A main-looper
 * Handler registered with LogicFactory stores each message's obj under its what code, and await
 * idles the looper until that code arrives. It also checks by reflection that codes are unique
 * within each LogicMessageType group, and that a timer message reaches registered handlers.
 */
package com.lanrerix.client.logic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanrerix.client.ShopTestSupport;
import com.lanrerix.client.common.LogicMessageType;
import com.lanrerix.client.common.LogicMessageType.TaskMessage;
import com.lanrerix.client.common.LogicMessageType.UserMessage;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.distribution.data.CashinfoResult;
import com.lanrerix.platform.request.distribution.data.RecordinfoResult;
import com.lanrerix.platform.request.member.data.MemberItem;
import com.lanrerix.webapi.WebApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** The logics as ClientApplication registers them, heard through a handler as a screen hears them. */
@RunWith(RobolectricTestRunner.class)
public class LogicTest {

	private WebApiServer server;
	private final Map<Integer, Object> replies = new HashMap<Integer, Object>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// A later message with the same code replaces an earlier unread one.
			replies.put(msg.what, msg.obj);
		}
	};
	private IUserLogic userLogic;

	@Before
	public void setUp() {
		server = ShopTestSupport.startServer();
		LogicFactory.addHandler(handler);
		userLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	@After
	public void tearDown() {
		// Removing the handler stops it from hearing messages after this test ends.
		LogicFactory.removeHandler(handler);
		server.stop();
	}

	private Object await(int what) throws Exception {
		ShopTestSupport.idleUntil(() -> replies.containsKey(what));
		// Removing the reply means a second await on the same code waits for a new message.
		return replies.remove(what);
	}

	/** Within a group each message has its own code, so a screen never takes one for another. */
	@Test
	public void eachMessageOfAGroupHasItsOwnCode() throws Exception {
		for (Class<?> group : LogicMessageType.class.getClasses()) {
			Map<Integer, String> names = new HashMap<Integer, String>();
			for (Field field : group.getFields()) {
				// put returns the name that already held this value: with A=3 then B=3 it returns
				// A, and the assert fails naming Group.B. getInt(null) reads static int fields.
				String other = names.put(field.getInt(null), field.getName());
				assertEquals(group.getSimpleName() + "." + field.getName(), null, other);
			}
		}
	}

	@Test
	public void signInKeepsTheTokenThatLaterRequestsSend() throws Exception {
		userLogic.requestMember();
		// Without a token, the reply still arrives as REQUEST_MEMBER_SUCCESS, but with code -9;
		// after sign-in the code is 1.
		assertEquals(-9, ((MemberItem) await(UserMessage.REQUEST_MEMBER_SUCCESS)).code);

		ShopTestSupport.signIn();
		userLogic.requestMember();
		assertEquals(1, ((MemberItem) await(UserMessage.REQUEST_MEMBER_SUCCESS)).code);
	}

	@Test
	public void takecashSendsTheAmount() throws Exception {
		ShopTestSupport.signIn();
		userLogic.cashcode(ShopTestSupport.PHONE, "2");
		await(UserMessage.REQUEST_CASHCODE_SUCCESS);
		// lastCode gives the code the server issued to that phone in the cashcode step, so
		// takecash must follow cashcode.
		userLogic.takecash("1", server.lastCode(ShopTestSupport.PHONE), "300");
		assertEquals(1, ((CashinfoResult) await(UserMessage.REQUEST_TAKECASH_SUCCESS)).code);

		userLogic.cashrecord("1");
		RecordinfoResult records = (RecordinfoResult) await(UserMessage.REQUEST_RECORD_SUCCESS);
		assertEquals("300", records.recordinfoList.get(0).coin);
	}

	@Test
	public void aTimerTickReachesARegisteredHandler() {
		// Advancing the main looper's clock by 5 seconds lets a periodic task post
		// VIEWPAGER_SCROLL to the handler.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(true, replies.containsKey(TaskMessage.VIEWPAGER_SCROLL));
	}
}
