package com.lanrerix.platform.base.logic;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 逻辑基类：把 (what, obj) 发给每个已加入的 Handler
 */
public abstract class BaseLogic implements IBaseLogic {

	private final List<Handler> handlers = new ArrayList<Handler>();

	@Override
	public synchronized void addHandler(Handler handler) {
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
			Message.obtain(handler, what, obj).sendToTarget();
		}
	}

	protected void sendEmptyMessage(int what) {
		sendMessage(what, null);
	}
}
