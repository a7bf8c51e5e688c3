/*
 * Keeps menu alarm messages in the SQLite file menualarm.db, in one table whose rows hold an
 * autoincrement _id and the alarm's seq, title, message, date, url and read flag rcptYn. insert
 * adds an item only when no stored row has its seq, and updateRead sets a row's rcptYn to 'Y'.
 * getDataList pages through rows newest _id first, and the two count methods total all rows and
 * rows still marked 'N'. Every method opens the database through getReadableDatabase or
 * getWritableDatabase, so callers need only the constructor.
 */
package com.galradex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galradex.item.MenuAlarmItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Android SQlite 기반 메뉴알림 로컬 DB
 * 
 * ../data/data/app_package/databases/ 경로에 저장되며 디버깅을 하려면 Android
 * DDMS(Dalvik Debug Monitor Service) 툴을 이용하여 확인이 가능.
 * 
 */
public class DBMenuAlarm extends SQLiteOpenHelper {
	private static final String dbName = "menualarm.db";
	private static final int version = 1;

	/**
	 * These columns follow the implicit _id, and insert and getDataList read them by position in
	 * this order. That makes _id index 0, seq index 1 and rcptYn index 6.
	 */
	private static final String[] COLUMNS = { "seq INTEGER", "title TEXT",
			"msg TEXT", "dateReg TEXT", "url TEXT", "rcptYn TEXT" };

	public DBMenuAlarm(Context context) {
		super(context, dbName, null, version);
	}

	private final String tableName = "menualarm";

	@Override
	public void onCreate(SQLiteDatabase db) {
		String createTable = "";
		for (int i = 0; i < COLUMNS.length; i++) {
			createTable += ", " + COLUMNS[i];
		}

		db.execSQL("CREATE TABLE " + tableName + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
				+ createTable + ")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Moving to version 2 drops the table and every stored alarm, then rebuilds it from
		// COLUMNS. Any other target version leaves the table as it is.
		if (newVersion == 2) {
			db.execSQL("DROP TABLE IF EXISTS " + tableName);
			onCreate(db);
		}
	}

	public boolean isOpen() {
		return getReadableDatabase().isOpen();
	}

	public void insert(MenuAlarmItem item) {
		if (item != null) {
			// CHECK DUPLICATE RECORD
			Cursor cur = getReadableDatabase().rawQuery(
					"select _id, seq, title, msg, dateReg, url, rcptYn from " + tableName, null);

			if (!cur.isFirst()) {
				cur.moveToFirst();
			}

			boolean isExistedSeq = false;

			// The whole table is scanned, and a matching seq anywhere blocks the insert. seq
			// therefore acts as a unique key kept in code rather than by the schema.
			if (cur.getCount() > 0) {
				do {
					int rowSeq = cur.getInt(1);
					if (rowSeq == item.getSeq()) {
						isExistedSeq = true;
					}
				} while (cur.moveToNext());
			}

			// INSERT DATA
			if (!isExistedSeq) {
				ContentValues values = new ContentValues();
				values.put("seq", item.getSeq());
				values.put("title", item.getTitle());
				values.put("msg", item.getMsg());
				values.put("dateReg", item.getDateReg());
				values.put("url", item.getUrl());
				values.put("rcptYn", item.getRcptYn());
				getWritableDatabase().insert(tableName, null, values);
			}

			cur.close();
		}
	}

	public void updateRead(int baseId) {
		// The row is looked up first, so an unknown id makes no update; a row that is found gets
		// rcptYn set to 'Y'.
		Cursor cur = getReadableDatabase().query(tableName, null, "_id=" + baseId, null,
				null, null, null);

		if (cur != null) {
			if (cur.getCount() > 0) {
				cur.moveToFirst();

				final int columnIndex = cur.getColumnIndexOrThrow("_id");

				int column_key = cur.getInt(columnIndex);

				ContentValues values = new ContentValues();
				values.put("rcptYn", "Y");

				getWritableDatabase().update(tableName, values,
						"_id=" + column_key, null);

			}

			cur.close();
		}
	}

	public List<MenuAlarmItem> getDataList(int page, int perPage) {
		List<MenuAlarmItem> mList = new ArrayList<MenuAlarmItem>();

		// Pages are 1-based. For example, page 3 with perPage 10 gives "limit 20,10", which
		// returns rows 21 to 30 counted from the newest _id.
		Cursor cur = getReadableDatabase().rawQuery(
				"select _id, seq, title, msg, dateReg, url, rcptYn from "
						+ tableName + " order by _id desc limit " + (page - 1) * perPage + ","
						+ perPage, null);

		if (cur != null) {
			int val = cur.getCount();

			if (val > 0) {
				int baseId;
				int seq;
				String title;
				String msg;
				String dateReg;
				String url;
				String rcptYn;

				cur.moveToFirst();

				while (!cur.isAfterLast()) {
					baseId = cur.getInt(0);
					seq = cur.getInt(1);
					title = cur.getString(2);
					msg = cur.getString(3);
					dateReg = cur.getString(4);
					url = cur.getString(5);
					rcptYn = cur.getString(6);

					mList.add(new MenuAlarmItem(baseId, seq, title, msg, url,
							dateReg, rcptYn));
					cur.moveToNext();
				}
			}

			cur.close();
		}

		return mList;
	}

	public int getAllCount() {
		Cursor mCount = getReadableDatabase().rawQuery(
				"select count(*) from " + tableName, null);

		mCount.moveToFirst();
		int count = mCount.getInt(0);
		mCount.close();

		return count;
	}

	public int getNotReadAllCount() {
		Cursor mCount = getReadableDatabase().rawQuery(
				"select count(*) from " + tableName + " where rcptYn='N'", null);

		mCount.moveToFirst();
		int count = mCount.getInt(0);
		mCount.close();

		return count;
	}
}
