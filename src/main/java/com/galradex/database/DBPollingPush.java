/*
 * Stores push alarms fetched by background polling in the SQLite file pollpush.db, with one row
 * per insert holding the alarm's fields, a caller-supplied status and a reg_time stamp. Rows are
 * found by their seq value: hasData tests for one, update and updateData rewrite the first match
 * through its _id, and deleteSeq removes all matches. Reads rebuild PushAlarmItem objects by fixed
 * column position, and the list queries return at most 20 rows, newest reg_time first. A separate
 * pair of methods selects or deletes rows whose typeCode equals the Bangga alarm type.
 */
package com.galradex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galradex.config.Config;
import com.galradex.item.PushAlarmItem;
import com.galradex.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Android SQlite 기반 백그라운드 폴링으로 가져온 푸쉬 로컬 DB
 * 
 * ../data/data/app_package/databases/ 경로에 저장되며 디버깅을 하려면 Android
 * DDMS(Dalvik Debug Monitor Service) 툴을 이용하여 확인이 가능.
 * 
 */
public class DBPollingPush extends SQLiteOpenHelper {
	private static final String dbName = "pollpush.db";
	private static final int version = 2;

	/**
	 * These positions, plus the leading _id, fix the indexes that getDataGet and getData read: seq
	 * is 1, use 15, status 16, reg_time 17, typeCode 18, soundCode 19 and watingDay 20. Inserting
	 * a column here shifts all later indexes.
	 */
	private static final String[] COLUMNS = { "seq INTEGER", "title TEXT",
			"msg TEXT", "msg_short TEXT", "msg_cd INTEGER", "dt TEXT",
			"tm TEXT", "url TEXT", "bar_img_host TEXT", "bar_img_path TEXT",
			"bar_img_file TEXT", "pop_img_host TEXT", "pop_img_path TEXT",
			"pop_img_file TEXT", "use TEXT", "status INTEGER", "reg_time LONG", 
			"typeCode TEXT", "soundCode TEXT", "watingDay TEXT"};

	public DBPollingPush(Context context) {
		super(context, dbName, null, version);
	}

	private final String tableName = "pollpush";
	/**
	 * Caps the results of getall and getDataGet at the 20 newest rows by reg_time.
	 */
	private final String LimitNum = "20";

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
		// Moving to version 2 drops the table and all stored pushes, then rebuilds it from
		// COLUMNS.
		if (newVersion == 2) {
			db.execSQL("DROP TABLE IF EXISTS " + tableName);
			onCreate(db);
		}
	}

	public boolean isOpen() {
		return getReadableDatabase().isOpen();
	}

	public boolean hasData(int key) {
		// The key is concatenated as an int, so any integer forms valid SQL. Several rows with the
		// same seq still give true.
		Cursor cur = getReadableDatabase().query(tableName, null,
				"seq=" + key, null, null, null, null);

		if (cur != null) {
			// When a row is found, the cursor is closed and true is returned.
			if (cur.getCount() > 0) {
				cur.close();
				return true;
			} else {
				cur.close();
			}
		}

		return false;
	}

	public void insert(PushAlarmItem item, int status) {
		// There is no duplicate check here, so a caller wanting one row per seq must call hasData
		// first.
		if (item != null) {
			ContentValues values = new ContentValues();
			values.put("seq", item.App_Alm_Seq);
			values.put("title", item.App_Alm_Title);
			values.put("msg", item.App_Alm_Msg);
			values.put("msg_short", item.App_Alm_Msg_Short);
			values.put("msg_cd", item.App_Alm_Msg_Cd);
			values.put("dt", item.Show_Dt);
			values.put("tm", item.Show_Tm);
			values.put("url", item.Land_Url);
			values.put("bar_img_host", item.Bar_Img_Host);
			values.put("bar_img_path", item.Bar_Img_Path);
			values.put("bar_img_file", item.Bar_Img_File);
			values.put("pop_img_host", item.Popup_Img_Host);
			values.put("pop_img_path", item.Popup_Img_Path);
			values.put("pop_img_file", item.Popup_Img_File);
			values.put("use", item.Use_Yn_Popup);
			values.put("status", status);
			// reg_time is stamped here with wall-clock milliseconds, and it drives every
			// newest-first query in this class.
			values.put("reg_time", System.currentTimeMillis());
			values.put("typeCode", item.App_Alm_Ty_Cd);
			values.put("soundCode", item.App_Alm_Snd_Cd);
			values.put("watingDay", item.Show_Wating_Day);

			getWritableDatabase().insert(tableName, null, values);
		}
	}

	public String getall() {
		// Returns up to 20 seq values as a comma-separated string, newest first. For example, rows
		// with seq 7, 5 and 3 give "7,5,3", and an empty table gives an empty string.
		String seq_res ="";
		
		Cursor c = getReadableDatabase().query(tableName, null, null, null,
				null, null, "reg_time DESC", LimitNum);

		if (c != null) {
			int val = c.getCount();

			if (val > 0) {
				c.moveToFirst();

				while (!c.isAfterLast()) {
					final int columnIndex = c.getColumnIndexOrThrow("seq");
					int seq = c.getInt(columnIndex);
					
					
					// isLast leaves out the separator after the final value, so the string has no
					// trailing comma.
					if (c.isLast()) {
						seq_res += seq;
					} else {
						seq_res += seq + ",";
					}
					
					c.moveToNext();
				}
			}

			c.close();
		}
				
		return seq_res;
	}

	public List<PushAlarmItem> getDataGet(int status) {
		List<PushAlarmItem> mList = new ArrayList<PushAlarmItem>();

		// Filters by the caller-chosen status and keeps the 20 newest rows.
		Cursor cur = getReadableDatabase().query(tableName, null,
				"status=" + status, null, null, null, "reg_time DESC",LimitNum);

		if (cur != null) {
			int val = cur.getCount();

			if (val > 0) {
				int seq;
				String title;
				String msg;
				String msg_short;
				int msg_cd;
				String dt;
				String tm;
				String url;
				String bar_img_host;
				String bar_img_path;
				String bar_img_file;
				String pop_img_host;
				String pop_img_path;
				String pop_img_file;
				String use;
				String typeCode;
				String soundCode;
				String watingDay;

				cur.moveToFirst();

				while (!cur.isAfterLast()) {
					// Indexes 16 and 17, status and reg_time, are skipped because the item
					// constructor takes neither.
					seq = cur.getInt(1);
					title = cur.getString(2);
					msg = cur.getString(3);
					msg_short = cur.getString(4);
					msg_cd = cur.getInt(5);
					dt = cur.getString(6);
					tm = cur.getString(7);
					url = cur.getString(8);
					bar_img_host = cur.getString(9);
					bar_img_path = cur.getString(10);
					bar_img_file = cur.getString(11);
					pop_img_host = cur.getString(12);
					pop_img_path = cur.getString(13);
					pop_img_file = cur.getString(14);
					use = cur.getString(15);
					typeCode = cur.getString(18);
					soundCode = cur.getString(19);
					watingDay = cur.getString(20);

					mList.add(new PushAlarmItem(seq, title, msg, msg_short,
							msg_cd, dt, tm, url, bar_img_host, bar_img_path,
							bar_img_file, pop_img_host, pop_img_path,
							pop_img_file, use, typeCode, soundCode, watingDay));
					cur.moveToNext();
				}
			}

			cur.close();
		}

		return mList;
	}

	public PushAlarmItem getData(int seq) {
		PushAlarmItem item = null;

		Cursor cur = getReadableDatabase().query(tableName, null,
				"seq=" + seq, null, null, null, null);
		Util.QLog(Util.LOG_DEBUG, ">> getData cur : " + cur.getCount());

		if (cur != null) {
			if (cur.getCount() > 0) {
				{
					String title;
					String msg;
					String msg_short;
					int msg_cd;
					String dt;
					String tm;
					String url;
					String bar_img_host;
					String bar_img_path;
					String bar_img_file;
					String pop_img_host;
					String pop_img_path;
					String pop_img_file;
					String use;
					String typeCode;
					String soundCode;
					String watingDay;

					cur.moveToFirst();

					// Only the first matching row is read, and the seq argument is passed to the
					// item instead of column 1.
					title = cur.getString(2);
					msg = cur.getString(3);
					msg_short = cur.getString(4);
					msg_cd = cur.getInt(5);
					dt = cur.getString(6);
					tm = cur.getString(7);
					url = cur.getString(8);
					bar_img_host = cur.getString(9);
					bar_img_path = cur.getString(10);
					bar_img_file = cur.getString(11);
					pop_img_host = cur.getString(12);
					pop_img_path = cur.getString(13);
					pop_img_file = cur.getString(14);
					use = cur.getString(15);
					typeCode = cur.getString(18);
					soundCode = cur.getString(19);
					watingDay = cur.getString(20);

					item = new PushAlarmItem(seq, title, msg, msg_short,
							msg_cd, dt, tm, url, bar_img_host, bar_img_path,
							bar_img_file, pop_img_host, pop_img_path,
							pop_img_file, use, typeCode, soundCode, watingDay);
				}
			}

			cur.close();
		}

		return item;
	}

	public String getDataRegTime(int seq) {
		String time = "";
		Cursor cur = getReadableDatabase().query(tableName, null,
				"seq=" + seq, null, null, null, null);

		if (cur != null) {
			if (cur.getCount() > 0) {
				{
					String dt;
					String tm;

					cur.moveToFirst();

					dt = cur.getString(6);
					tm = cur.getString(7);

					// Joins the stored date and time with one space; an unknown seq returns an
					// empty string.
					time = dt + " " + tm;
				}
			}

			cur.close();
		}

		return time;
	}

	public void deleteSeq(int seq) {
		Cursor resultkey = getReadableDatabase().query(tableName, null,
				"seq=" + seq, null, null, null, null);

		if (resultkey != null) {
			int val = resultkey.getCount();
			if (val > 0) {
				resultkey.moveToFirst();
				// Every row sharing the seq is deleted, one at a time through its own _id.
				while (!resultkey.isAfterLast()) {
					final int columnIndex = resultkey
							.getColumnIndexOrThrow("_id");
					int column_key = resultkey.getInt(columnIndex);
					getWritableDatabase().delete(tableName, "_id=" + column_key,
							null);

					resultkey.moveToNext();
				}
			}

			resultkey.close();
		}
	}

	public void update(int seq, int status) {
		Cursor cur = getReadableDatabase().query(tableName, null,
				"seq=" + seq, null, null, null, null);

		if (cur != null) {
			if (cur.getCount() > 0) {
				// Only the first row with this seq is updated; any other rows with the same seq
				// keep their status.
				cur.moveToFirst();

				final int columnIndex = cur.getColumnIndexOrThrow("_id");

				int column_key = cur.getInt(columnIndex);

				ContentValues values = new ContentValues();
				values.put("status", status);

				getWritableDatabase().update(tableName, values,
						"_id=" + column_key, null);

			}

			cur.close();
		}
	}

	public void updateData(PushAlarmItem item, int status) {
		Cursor cur = getReadableDatabase().query(tableName, null,
				"seq=" + item.App_Alm_Seq, null, null, null, null);

		if (cur != null) {
			if (cur.getCount() > 0) {
				cur.moveToFirst();

				final int columnIndex = cur.getColumnIndexOrThrow("_id");

				int column_key = cur.getInt(columnIndex);

				ContentValues values = new ContentValues();
				values.put("seq", item.App_Alm_Seq);
				values.put("title", item.App_Alm_Title);
				values.put("msg", item.App_Alm_Msg);
				values.put("msg_short", item.App_Alm_Msg_Short);
				values.put("msg_cd", item.App_Alm_Msg_Cd);
				values.put("dt", item.Show_Dt);
				values.put("tm", item.Show_Tm);
				values.put("url", item.Land_Url);
				values.put("bar_img_host", item.Bar_Img_Host);
				values.put("bar_img_path", item.Bar_Img_Path);
				values.put("bar_img_file", item.Bar_Img_File);
				values.put("pop_img_host", item.Popup_Img_Host);
				values.put("pop_img_path", item.Popup_Img_Path);
				values.put("pop_img_file", item.Popup_Img_File);
				values.put("use", item.Use_Yn_Popup);
				values.put("status", status);
				// Refreshing reg_time moves the row to the front of newest-first lists. typeCode,
				// soundCode and watingDay are not in these values, so they keep their stored
				// contents.
				values.put("reg_time", System.currentTimeMillis());

				int res = getWritableDatabase().update(tableName, values,
						"_id=" + column_key, null);
				Util.QLog(Util.LOG_DEBUG, ">> update database res : " + res);
			}

			cur.close();
		}
	}

	public void deleteBangga() {
		// Matches typeCode against the Config.AlarmType.Bangga value wrapped in single quotes.
		getWritableDatabase().delete(tableName, "typeCode = '" + Config.AlarmType.Bangga + "'", null);
	}

	public Cursor selectBangga() {
		// Returns every column of the matching rows; the caller receives the open cursor.
		return getReadableDatabase().query(tableName, null, "typeCode = '" + Config.AlarmType.Bangga + "'", null, null, null, null);
	}
}
