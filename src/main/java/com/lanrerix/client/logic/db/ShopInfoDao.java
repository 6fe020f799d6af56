/*
 * Keeps merchant ads in a local SQLite table, shop_ad, with one row per ad tagged by an integer
 * type. getInstance hands out one process-wide helper built on the application context. saveAds
 * replaces the whole table from a type-to-list map inside one transaction. getAdList reads back
 * one type's rows as AdItem objects.
 */
package com.lanrerix.client.logic.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanrerix.platform.request.ad.data.AdItem;

import java.util.ArrayList;
import java.util.Map;

/**
 * 商户数据库：按类型保存商户广告（202 福利、203 购买、204 优惠券、205 特权）
 */
public class ShopInfoDao extends SQLiteOpenHelper {

	private static ShopInfoDao instance;

	/**
	 * The method is synchronized so that two threads calling at once cannot each create a helper.
	 */
	public static synchronized ShopInfoDao getInstance(Context context) {
		if (instance == null) {
			// The application context is used so that the singleton does not keep a passed-in
			// Activity alive.
			instance = new ShopInfoDao(context.getApplicationContext());
		}
		return instance;
	}

	private ShopInfoDao(Context context) {
		super(context, "shopinfo.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The table has no primary key or unique constraint, so the same id may appear under
		// several types, or more than once within one type.
		db.execSQL("CREATE TABLE shop_ad (type INTEGER, id TEXT, weid TEXT, title TEXT, thumb TEXT, url TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** 该类型的广告 */
	public ArrayList<AdItem> getAdList(int type) {
		ArrayList<AdItem> list = new ArrayList<AdItem>();
		// The column indices 0 to 4 below follow this projection's order. Reordering the array
		// would shift every field. A type with no rows yields an empty list.
		Cursor cursor = getReadableDatabase().query("shop_ad", new String[] { "id", "weid", "title", "thumb", "url" },
				"type=?", new String[] { String.valueOf(type) }, null, null, null);
		while (cursor.moveToNext()) {
			AdItem ad = new AdItem();
			ad.id = cursor.getString(0);
			ad.weid = cursor.getString(1);
			ad.title = cursor.getString(2);
			ad.thumb = cursor.getString(3);
			ad.url = cursor.getString(4);
			list.add(ad);
		}
		cursor.close();
		return list;
	}

	/** 以新的广告替换全部广告 */
	public void saveAds(Map<Integer, ArrayList<AdItem>> ads) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		// Clearing every row first means types missing from the map disappear. An empty map leaves
		// the table empty.
		db.delete("shop_ad", null, null);
		for (Map.Entry<Integer, ArrayList<AdItem>> entry : ads.entrySet()) {
			for (AdItem ad : entry.getValue()) {
				ContentValues values = new ContentValues();
				values.put("type", entry.getKey());
				values.put("id", ad.id);
				values.put("weid", ad.weid);
				values.put("title", ad.title);
				values.put("thumb", ad.thumb);
				values.put("url", ad.url);
				db.insert("shop_ad", null, values);
			}
		}
		// Without this call, endTransaction would roll back both the delete and all the inserts.
		db.setTransactionSuccessful();
		db.endTransaction();
	}
}
