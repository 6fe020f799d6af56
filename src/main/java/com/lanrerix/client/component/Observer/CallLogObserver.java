package com.lanrerix.client.component.Observer;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.CallLog;

import com.lanrerix.client.logic.i.IContactLogic;
import com.lanrerix.platform.base.LogicFactory;

/**
 * 通话记录变化时重新读取联系人
 */
public class CallLogObserver extends ContentObserver {

	public static final Uri CONTENT_URI = CallLog.Calls.CONTENT_URI;

	public CallLogObserver(Handler handler) {
		super(handler);
	}

	@Override
	public void onChange(boolean selfChange) {
		LogicFactory.getLogicByClass(IContactLogic.class).loadContact();
	}
}
