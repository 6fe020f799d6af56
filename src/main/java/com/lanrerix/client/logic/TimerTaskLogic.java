/*
 * Sends a scroll message on a fixed beat. The constructor schedules a main-thread Runnable that
 * sends TaskMessage.VIEWPAGER_SCROLL through BaseLogic.sendMessage and then reposts itself.
 * Nothing in this class removes the callback.
 */
package com.lanrerix.client.logic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanrerix.client.common.LogicMessageType.TaskMessage;
import com.lanrerix.client.logic.i.ITimerTaskLogic;
import com.lanrerix.platform.base.logic.BaseLogic;

/**
 * 定时任务：每隔几秒发出 VIEWPAGER_SCROLL，翻动广告轮播图
 */
public class TimerTaskLogic extends BaseLogic implements ITimerTaskLogic {

	private static final long SCROLL_INTERVAL = 5000;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable scroll = new Runnable() {
		@Override
		public void run() {
			sendMessage(TaskMessage.VIEWPAGER_SCROLL, null);
			// Reposting after each send keeps the cycle going. Messages go out at 5, 10, 15
			// seconds and so on after construction.
			handler.postDelayed(this, SCROLL_INTERVAL);
		}
	};

	public TimerTaskLogic(Context context) {
		handler.postDelayed(scroll, SCROLL_INTERVAL);
	}
}
