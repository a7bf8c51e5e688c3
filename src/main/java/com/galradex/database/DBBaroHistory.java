/*
 * Keeps a local SQLite record of order numbers with the time each was added, and getOrderHistory
 * turns the records from the last 30 days into one encrypted, pipe-separated string. While
 * reading, it deletes the rows older than 30 days in the same transaction.
 */
package com.galradex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galradex.utils.Util;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

public class DBBaroHistory extends SQLiteOpenHelper {
	private static final String fileName="BaroOrder";
	private static final int version=1;
	/**
	 * Column order fixes the cursor indexes used in getOrderHistory: 0 is _id, 1 is orderNo, 2 is
	 * reg.
	 */
	private static final String[] COLUMNS={"orderNo TEXT","reg LONG"};
	private final String tableName="history";

	public DBBaroHistory(Context context) {
		super(context, fileName, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder builder = new StringBuilder();
		builder.append("create table ");
		builder.append(tableName);
		builder.append(" (");
		builder.append("_id");
		builder.append(" integer primary key autoincrement ");

		for (int i = 0; i < COLUMNS.length; i++) {
			builder.append(", " + COLUMNS[i]);
		}
		builder.append(" ) ");

		db.execSQL(builder.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public boolean isOpen() {
		SQLiteDatabase db = getReadableDatabase();
		return db.isOpen();
	}

	public void insert(String orderNo) {
		ContentValues values = new ContentValues();

		// A null orderNo throws NullPointerException on trim.
		values.put("orderNo", orderNo.trim());
		// Stored in epoch milliseconds, the scale isAvailable compares against.
		values.put("reg", System.currentTimeMillis());

		SQLiteDatabase db = getWritableDatabase();
		db.insert(tableName, null, values);
	}

	public String getOrderHistory() {
		String result = "";

		// Rows arrive newest first because selectAll orders by reg DESC.
		Cursor c = selectAll();

		StringBuilder builder = new StringBuilder();
		
		// The deletes from the loop run inside this transaction and are committed together.
		getWritableDatabase().beginTransaction();
		while (c.moveToNext()) {
			int key = c.getInt(0);
			String orderNo = c.getString(1);
			long reg = c.getLong(2);
			
			// keep recent orders, drop expired ones
			if (isAvailable(reg)) {
				builder.append(orderNo.trim());
				// Each number gets a trailing "|", and the later trim removes only whitespace, so
				// orders A and B give "A|B|".
				builder.append("|");
			} else {
				delete(key);
			}
		}
		
		c.close();
		getWritableDatabase().setTransactionSuccessful();
		getWritableDatabase().endTransaction();
		
		try {
			Util.QLog(Util.LOG_ERROR, ">>>>>>>>>>> builder.toString() : "+builder.toString());
			// If the encoding is unsupported the exception is ignored and "" is returned.
			result = Util.crypt(builder.toString().trim(), "CRYPT_KEY_PLACEHOLDER");
		}
		catch (UnsupportedEncodingException e) {}

		return result;
	}

	/**
	 * True when reg is later than the current time minus 30 days; a row added 31 days ago returns
	 * false and is deleted by the caller.
	 */
	protected boolean isAvailable(long reg) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -30);

		long stdTime = cal.getTimeInMillis();
		return (stdTime < reg);
	}

	protected Cursor selectAll() {
		SQLiteDatabase db = getReadableDatabase();
		return db.query(tableName, null, null, null, null, null, "reg DESC");
	}

	protected void delete(int key) {
		SQLiteDatabase db = getWritableDatabase();
		db.delete(tableName, "_id=" + key, null);
	}
}
