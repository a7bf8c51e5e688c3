/*
 * Keeps a small SQLite history of position entries keyed by dongCode, each row holding a JSON
 * string and a millisecond timestamp in reg. open() must run before any query or write, because
 * mDb is set only there, and close() releases it. insertOrUpdate asks select whether the dongCode
 * already exists, then either rewrites those rows or adds a new one. selectAll returns the newest
 * twenty rows.
 */
package com.galradex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBPositionHistory {
	private static final String DB_NAME = "history.db";
	private static final String DB_TABLE = "position";
	/**
	 * Appended after the _id primary key when the table is created; since onUpgrade is empty and
	 * VERSION stays 1, existing databases keep whatever table they were created with.
	 */
	private static final String[] COLUMNS = {
		"dongCode TEXT",
		"jsonData TEXT",
		"reg INTEGER",
	};
	private static final int VERSION = 1;  // setting default version
	private Context mContext;
	private SQLiteDatabase mDb;
	private DatabaseHelper mDbHelper;
	
	private class DatabaseHelper extends SQLiteOpenHelper {
		
		public DatabaseHelper(Context context) {
			super(context, DB_NAME, null, VERSION);
		}
		
		@Override
		public void onCreate(SQLiteDatabase db) {
			StringBuilder createQuery = new StringBuilder();
			createQuery.append("create table ");
			createQuery.append(DB_TABLE);
			createQuery.append(" (");
			createQuery.append("_id");
			createQuery.append(" integer primary key autoincrement ");
			
			// Produces for example "create table position (_id integer primary key autoincrement ,
			// dongCode TEXT, jsonData TEXT, reg INTEGER ) ".
			for (int i = 0 ; i < COLUMNS.length ; i ++)
				createQuery.append(", " + COLUMNS[i]);

			createQuery.append(" ) ");
			db.execSQL(createQuery.toString());
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
	
	public DBPositionHistory(Context context) {
		mContext = context;
	}
	
	public DBPositionHistory open() throws SQLException {
		// Repeated open() calls reuse the existing helper; close() resets it to null so the next
		// open() creates a new helper and database handle.
		if (mDbHelper == null) {
			mDbHelper = new DatabaseHelper(mContext);
			mDb = mDbHelper.getWritableDatabase(); 
		}
		
		return this;
	}
	
	/**
	 * Call only after open(), because mDb and mDbHelper are set there.
	 */
	public void close() {
		mDb.close();
		mDbHelper.close();
		mDbHelper = null;
	}

	protected Cursor select(String dongCode) {
		Cursor c = mDb.query(DB_TABLE, null, "dongCode= ? ", new String[] {dongCode}, null, null, "reg DESC");
		return c;
	}

	public Cursor selectAll() {
		// Newest reg first, capped by the limit string "20".
		Cursor c = mDb.query(DB_TABLE, null, null, null, null, null, "reg DESC", "20");
		return c;
	}
	
	public void insertOrUpdate(String dongCode, String jsonData) {
		Cursor cursor = select(dongCode);
		
		// Any matching row counts, so a dongCode already stored is never inserted twice through
		// this method.
		if (cursor.getCount() > 0)
			update(dongCode, jsonData);
		else
			insert(dongCode, jsonData);
		
		cursor.close();
	}

	public void update(String dongCode, String jsonData) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("jsonData", jsonData);
		contentValues.put("reg", System.currentTimeMillis());
		
		// Rewrites every row with this dongCode and refreshes reg, which moves the entry to the
		// top of selectAll.
		mDb.update(DB_TABLE, contentValues, "dongCode= ? ", new String[] {dongCode});
	}
	
	public void insert(String dongCode, String jsonData) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("dongCode", dongCode);
		contentValues.put("jsonData", jsonData);
		contentValues.put("reg", System.currentTimeMillis());
		
		mDb.insert(DB_TABLE, null, contentValues);
	}

	public void delete(String dongCode) {
		mDb.delete(DB_TABLE, "dongCode= ? ", new String[] {String.valueOf(dongCode)});
	}
}
