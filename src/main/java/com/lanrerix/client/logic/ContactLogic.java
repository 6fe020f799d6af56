package com.lanrerix.client.logic;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.lanrerix.client.common.LogicMessageType.ContactMessage;
import com.lanrerix.client.common.LogicMessageType.UserMessage;
import com.lanrerix.client.logic.i.IContactLogic;
import com.lanrerix.platform.base.logic.BaseLogic;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.contact.RequestLine;
import com.lanrerix.platform.request.contact.data.LineItem;

import java.util.ArrayList;

/**
 * 联系人模块：读手机联系人、取专线、把专线写成联系人
 */
public class ContactLogic extends BaseLogic implements IContactLogic {

	private Context context;

	public ContactLogic(Context context) {
		this.context = context;
	}

	/** 读出联系人姓名，随 LOAD_SUCCESS 发出 */
	@Override
	public void loadContact() {
		ArrayList<String> names = new ArrayList<String>();
		Cursor cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
				new String[] { ContactsContract.Contacts.DISPLAY_NAME }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				names.add(cursor.getString(0));
			}
			cursor.close();
		}
		sendMessage(ContactMessage.LOAD_SUCCESS, names);
	}

	@Override
	public void PostLine() {
		new RequestLine(new IReturnCallback<LineItem>() {
			@Override
			public void onReturn(LineItem result) {
				sendMessage(UserMessage.REQUEST_LINE_SUCCESS, result);
			}
		}).exec();
	}

	/** 已有名为 name 的联系人时删去其旧号码，否则新建；再写入 liststr 的号码 */
	@Override
	public void addPlatformLine(Context context, ArrayList<String> liststr, String name) {
		ContentResolver resolver = context.getContentResolver();
		long rawContactId = -1;
		Cursor cursor = resolver.query(Data.CONTENT_URI, new String[] { Data.RAW_CONTACT_ID },
				Data.MIMETYPE + "=? AND " + StructuredName.DISPLAY_NAME + "=?",
				new String[] { StructuredName.CONTENT_ITEM_TYPE, name }, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				rawContactId = cursor.getLong(0);
			}
			cursor.close();
		}
		if (rawContactId != -1) {
			resolver.delete(Data.CONTENT_URI, Data.RAW_CONTACT_ID + "=? AND " + Data.MIMETYPE + "=?",
					new String[] { String.valueOf(rawContactId), Phone.CONTENT_ITEM_TYPE });
		} else {
			rawContactId = ContentUris.parseId(resolver.insert(RawContacts.CONTENT_URI, new ContentValues()));
			ContentValues values = new ContentValues();
			values.put(Data.RAW_CONTACT_ID, rawContactId);
			values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
			values.put(StructuredName.DISPLAY_NAME, name);
			resolver.insert(Data.CONTENT_URI, values);
		}
		for (String number : liststr) {
			ContentValues values = new ContentValues();
			values.put(Data.RAW_CONTACT_ID, rawContactId);
			values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
			values.put(Phone.NUMBER, number);
			values.put(Phone.TYPE, Phone.TYPE_WORK);
			resolver.insert(Data.CONTENT_URI, values);
		}
	}
}
