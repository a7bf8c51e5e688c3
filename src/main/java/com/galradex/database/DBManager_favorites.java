/*
 * Provides a base SQLite helper that keeps one caller-named table in the database file "favorites"
 * and exposes insert, delete and query calls on it. Subclasses supply the table name and column
 * definitions through the constructor. onCreate turns them into a table with an autoincrement _id,
 * and onUpgrade adds any of a fixed set of columns the table lacks. Rows are split by the
 * isLatelyCall value, '0' or '1', which searchCode, getFavoritesAll and getCallAll filter on.
 * Several queries use date and tel columns that only the subclass definition can provide.
 */
package com.galradex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.galradex.utils.Util;

import java.util.ArrayList;

/**
 * Subclasses pass the table name and column definitions, but all of them share the one file name
 * and schema version 11, so every table lives in the same SQLite file.
 */
public abstract class DBManager_favorites extends SQLiteOpenHelper {

	private static final String DB_FILE_NAME = "favorites";
	private String[] columns;
	private String tableName;

	public DBManager_favorites(Context context, String tableName, String[] columns) {
		super(context, DB_FILE_NAME, null, 11);
		this.tableName = tableName;
		this.columns = columns;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Util.QLog(Util.LOG_DEBUG, "onCreate !!!");
		// Each columns entry is appended as-is after a comma, so it must carry its own type. For
		// example, {"a TEXT", "b INTEGER"} gives "create table T (_id integer primary key
		// autoincrement , a TEXT, b INTEGER ) ".
		String sql = "create table " + tableName + " (_id integer primary key autoincrement ";
		for (int i = 0; i < columns.length; i++) {
			sql += ", " + columns[i];
		}
		sql += " ) ";

		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// This query is used only to read the table's current column names through getColumnNames;
		// its rows are never stepped through.
		Cursor c = db.query(this.tableName, null, null, null, null, null, null);

		String[] ColumnNames = c.getColumnNames();

		// These are the columns the upgrade guarantees. Names already in the table are struck from
		// the working list below, and the rest are added with ALTER TABLE.
		String[] ColumnNames2 = {"bookmarkCount", "callCount", "isLatelyCall" , "phoneNumberF", "reviewCount", "gradeAvg" ,
				"menuBool", "propery", "coupon", "deliveryB",
				"deliveryE", "i_order", "delivery", "card",
				"delivery_yn", "distance" , "worktime", "sucode", "call"};
				
		ArrayList<String> arrColumn = new ArrayList<String>();


		for (int i = 0; i < ColumnNames2.length; i++) {
			arrColumn.add(ColumnNames2[i]);
		}

		// keep only the columns the existing table is missing
		for (int i = 0; i < ColumnNames.length; i++) {
			for (int j = 0; j < arrColumn.size(); j++) {
				// Matching ignores case, and break stops after one removal per existing column.
				// For example, a table that already has bookmarkCount and CALLCOUNT leaves 17 of
				// the 19 names to add.
				if (arrColumn.get(j).toString().equalsIgnoreCase(ColumnNames[i])) {
					arrColumn.remove(j);
					break;
				}
			}
		}
		String tableName = this.tableName;

		// Each missing name gets a fixed type: REAL for gradeAvg and distance, TEXT for
		// phoneNumberF, delivery, worktime, sucode and call, and INTEGER for the rest. This runs
		// for any version step and only ever adds columns; it never drops or retypes them.
		for (int i = 0; i < arrColumn.size(); i++) {
			String sql = null;

			if (arrColumn.get(i).equalsIgnoreCase("bookmarkCount")) {
				sql = "alter table " + tableName + " add bookmarkCount INTEGER;";
				db.execSQL(sql);
			} else if (arrColumn.get(i).equalsIgnoreCase("callCount")) {
				sql = "alter table " + tableName + " add callCount INTEGER;";
				db.execSQL(sql);
			} else if (arrColumn.get(i).equalsIgnoreCase("isLatelyCall")) {
				sql = "alter table " + tableName + " add isLatelyCall INTEGER;";
				db.execSQL(sql);
			} else if (arrColumn.get(i).equalsIgnoreCase("phoneNumberF")) {
				sql = "alter table " + tableName + " add phoneNumberF TEXT;";
				db.execSQL(sql);
			} else if (arrColumn.get(i).equalsIgnoreCase("reviewCount")) {
				sql = "alter table " + tableName + " add reviewCount INTEGER;";
				db.execSQL(sql);
			} else if (arrColumn.get(i).equalsIgnoreCase("gradeAvg")) {
				sql = "alter table " + tableName + " add gradeAvg REAL;";
				db.execSQL(sql);
			} else if (arrColumn.get(i).equalsIgnoreCase("menuBool")) {
				sql = "alter table " + tableName + " add menuBool INTEGER;";
				db.execSQL(sql);
			} else if (arrColumn.get(i).equalsIgnoreCase("propery")) {
				sql = "alter table " + tableName + " add propery INTEGER;";
				db.execSQL(sql);
			} else if (arrColumn.get(i).equalsIgnoreCase("coupon")) {
				sql = "alter table " + tableName + " add coupon INTEGER;";
				db.execSQL(sql);
			} else if (arrColumn.get(i).equalsIgnoreCase("deliveryB")) {
				sql = "alter table " + tableName + " add deliveryB INTEGER;";
				db.execSQL(sql);
			} else if (arrColumn.get(i).equalsIgnoreCase("deliveryE")) {
				sql = "alter table " + tableName + " add deliveryE INTEGER;";
				db.execSQL(sql);
			} else if (arrColumn.get(i).equalsIgnoreCase("i_order")) {
				sql = "alter table " + tableName + " add i_order INTEGER;";
				db.execSQL(sql);
			} else if (arrColumn.get(i).equalsIgnoreCase("delivery")) {
				sql = "alter table " + tableName + " add delivery TEXT;";
				db.execSQL(sql);
			} else if (arrColumn.get(i).equalsIgnoreCase("card")) {
				sql = "alter table " + tableName + " add card INTEGER;";
				db.execSQL(sql);
			} else if (arrColumn.get(i).equalsIgnoreCase("delivery_yn")) {
				sql = "alter table " + tableName + " add delivery_yn INTEGER;";
				db.execSQL(sql);
			} else if (arrColumn.get(i).equalsIgnoreCase("distance")) {
				sql = "alter table " + tableName + " add distance REAL;";
				db.execSQL(sql);
			} else if (arrColumn.get(i).equalsIgnoreCase("worktime")) {
				sql = "alter table " + tableName + " add worktime TEXT;";
				db.execSQL(sql);
			} else if (arrColumn.get(i).equalsIgnoreCase("sucode")) {
				sql = "alter table " + tableName + " add sucode TEXT;";
				db.execSQL(sql);
			} else if (arrColumn.get(i).equalsIgnoreCase("call")) {
				sql = "alter table " + tableName + " add call TEXT;";
				db.execSQL(sql);
			}
		}
	}

	public void insert(ContentValues values) {
		getWritableDatabase().insert(tableName, null, values);
	}

	public void delelte(int key) {
		// Rows are deleted by the autoincrement _id, so a key with no row deletes nothing.
		getWritableDatabase().delete(tableName, "_id=" + key, null);
	}

	public Cursor searchTel(String telNum) {
		// Matches the tel column exactly through a bound argument; the subclass must define that
		// column.
		return getReadableDatabase().query(this.tableName, null, "tel=?", new String[] { String.valueOf(telNum) }, null, null, null);
	}

	public Cursor searchCode(String key) {
		// Only rows with isLatelyCall '0' match, so the same sucode stored with '1' is not
		// returned.
		return getReadableDatabase().query(this.tableName, null, "sucode=? and isLatelyCall='0'", new String[] { String.valueOf(key) }, null, null, null);
	}

	public void allDelelte() {
		getWritableDatabase().delete(tableName, null, null);
	}

	public Cursor getAll() {
		return getReadableDatabase().query(tableName, null, null, null, null, null, "date desc");
	}
	public Cursor getFavoritesAll() {
		// Groups by sucode, so each code appears once with its latest date. For example, rows
		// (A,5), (A,9) and (B,7) give A 9, then B 7.
		return getReadableDatabase().query(tableName, new String[] { "sucode", "max(date) as date" }, "isLatelyCall=" + "'0'", null, "sucode", null, "date desc");
	}

	public Cursor getCallAll() {
		// Uses the same grouping as getFavoritesAll, but over rows whose isLatelyCall is '1'.
		return getReadableDatabase().query(tableName, new String[] { "sucode", "max(date) as date" }, "isLatelyCall=" + "'1'", null, "sucode", null, "date desc");
	}

	public int getCount() {
		// Counts rows by running a full-table query and reading the cursor's row count.
		Cursor cursor = getReadableDatabase().query(tableName, null, null, null, null, null, null);
		return cursor.getCount();
	}

	public boolean isOpen() {
    	boolean isOpen = false;
    	
    	try {
    		// Opening the database can throw SQLiteException. The exception is swallowed, so this
    		// method reports false instead.
    		isOpen = getReadableDatabase().isOpen();
    	}catch(SQLiteException e) {}

    	return isOpen;
    }
}
