/*
 * Keeps the Handlers of listening screens and sends each message to all of them. reply builds a
 * request callback that turns a result into such a message. All three handler methods are
 * synchronized on the instance, so adding, removing and sending never interleave.
 */
package com.lanrerix.platform.base.logic;

import android.os.Handler;
import android.os.Message;

import com.lanrerix.platform.request.IReturnCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 逻辑基类：把 (what, obj) 发给每个已加入的 Handler
 */
public abstract class BaseLogic implements IBaseLogic {

	private final List<Handler> handlers = new ArrayList<Handler>();

	@Override
	public synchronized void addHandler(Handler handler) {
		// A Handler is never added twice, so it receives each message once.
		if (!handlers.contains(handler)) {
			handlers.add(handler);
		}
	}

	@Override
	public synchronized void removeHandler(Handler handler) {
		handlers.remove(handler);
	}

	protected synchronized void sendMessage(int what, Object obj) {
		for (Handler handler : handlers) {
			// Each Handler gets its own Message carrying the same obj, and the message is
			// delivered on that Handler's thread.
			Message.obtain(handler, what, obj).sendToTarget();
		}
	}

	/** 请求结果原样作为 (what, 结果) 发出的回调 */
	protected <T> IReturnCallback<T> reply(final int what) {
		return new IReturnCallback<T>() {
			@Override
			public void onReturn(T result) {
				sendMessage(what, result);
			}
		};
	}
}
