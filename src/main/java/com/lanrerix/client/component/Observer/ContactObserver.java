package com.lanrerix.client.component.Observer;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;

import com.lanrerix.client.logic.i.IContactLogic;
import com.lanrerix.platform.base.LogicFactory;

/**
 * 联系人变化时重新读取联系人
 */
public class ContactObserver extends ContentObserver {

	public static final Uri CONTENT_URI = ContactsContract.Contacts.CONTENT_URI;

	public ContactObserver(Handler handler) {
		super(handler);
	}

	@Override
	public void onChange(boolean selfChange) {
		LogicFactory.getLogicByClass(IContactLogic.class).loadContact();
	}
}
