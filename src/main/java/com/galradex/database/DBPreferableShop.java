/*
 * Stores shop entries in the SQLite table shoplist, each tagged with a list type from
 * Config.PreferableShopPageInfo, a shop number, item data and a date string. importFavoritesDB
 * copies favorite and call rows from a separate favorites database once, guarded by a flag in
 * ConfigSharedPreferences that onCreate resets to false whenever the table is newly created. The
 * query methods return cursors ordered by date descending, which the caller must close. Each write
 * fetches the writable database per call, and startTransaction and endTransaction let a caller
 * batch several writes into one commit.
 */
package com.galradex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.renrinex.group2.PreferablesShopMain;
import com.galradex.config.Config;
import com.galradex.sharedpreferences.ConfigSharedPreferences;
import com.galradex.utils.Util;

import java.io.File;

public class DBPreferableShop extends SQLiteOpenHelper {
	private static final String fileName = "PreferableShop";
	private final String tableName = "shoplist";
	/**
	 * onCreate prepends an autoincrement _id primary key to these columns.
	 */
	private static final String[] COLUMNS = {
		"shopNo TEXT",
		"listType TEXT",
		"itemData TEXT",
		"date TEXT",
	};
	private static final int version = 1;
	
	private Context context;
	private ConfigSharedPreferences config;
	
	public DBPreferableShop(Context context) {
        super(context, fileName, null, version);
        this.context = context;
        this.config = new ConfigSharedPreferences(context, Context.MODE_PRIVATE);
    }
	
	/**
	 * 'Favorites' table에 있는 즐겨찾기 & 전화주문 내역을 가져온다.
	 */
	public void importFavoritesDB() {
		Util.QLog(Util.LOG_ERROR, ">>>>>>>>>>>>> importFavoritesDB()");
		// 기존에 favorites 데이터를 가져온 적이 없을경우
		if(!config.getImportFavoritesDB()) {
			File file = context.getApplicationContext().getDatabasePath("favorites");
			// When no favorites file exists nothing is copied, but the flag is still set below, so
			// later calls skip the import.
			if(file.exists())
			{
				try {
					DBFavorites favDB = new DBFavorites(context);
					if (favDB.getCount() > 0) {
						// insert also uses getWritableDatabase(), which returns the same open
						// handle, so every copied row joins this transaction; if anything throws
						// before setTransactionSuccessful, the finally block ends it without
						// committing.
						getWritableDatabase().beginTransaction();
						try {

						// 즐겨찾기 내역 가져오기
						Cursor favCursor = favDB.getFavoritesAll();
						while (favCursor.moveToNext()) {
	    			    	String shopNo = favCursor.getString(favCursor.getColumnIndex("sucode"));
	    			    	String favReg = favCursor.getString(favCursor.getColumnIndex("date"));
	    			    	// Rows with no stored date take the current time in milliseconds as
	    			    	// text, so they sort as the newest entries.
	    			    	if(favReg == null || favReg.equals("")) favReg = String.valueOf(System.currentTimeMillis());
	    					insert(shopNo, Config.PreferableShopPageInfo.FAVORITE, "", favReg);
	    			    }
						favCursor.close();
						// 전화주문 내역 가져오기
						Cursor callCursor = favDB.getCallAll();
						while (callCursor.moveToNext()) {
	    			    	String shopNo = callCursor.getString(favCursor.getColumnIndex("sucode"));
	    			    	String favReg = callCursor.getString(favCursor.getColumnIndex("date"));
	    			    	if(favReg == null || favReg.equals("")) favReg = String.valueOf(System.currentTimeMillis());
	    					insert(shopNo, Config.PreferableShopPageInfo.CALL, "", favReg);
	    			    }
						callCursor.close();
						getWritableDatabase().setTransactionSuccessful();
						} finally {
							getWritableDatabase().endTransaction();
						}
						
						// These static flags are raised only when the old database held at least
						// one row.
						PreferablesShopMain.isPreferablesShopRefreshYN = true;
						PreferablesShopMain.isPreferablesShopInfoUpdate = true;
					}
					favDB.close();
				}
				catch(SQLiteException e) {
					return;
				}
				catch(Exception e) {
					return;
				}
			}

			config.putImportFavoritesDB(true);
		}
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		Util.QLog(Util.LOG_ERROR, ">>>>>>>>>>>>> onCreate");
		StringBuilder createQuery = new StringBuilder();
		createQuery.append("create table ");
		createQuery.append(tableName);
		createQuery.append(" (");
		createQuery.append("_id");
		createQuery.append(" integer primary key autoincrement ");
		
		for (int i = 0 ; i < COLUMNS.length ; i ++)
			createQuery.append(", " + COLUMNS[i]);

		createQuery.append(" ) ");
		db.execSQL(createQuery.toString());

		// A freshly created table, for example after app data is cleared, clears the flag so
		// importFavoritesDB runs again.
		config.putImportFavoritesDB(false);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
	
	public void insert(String shopNo, Config.PreferableShopPageInfo type, String data) {
		insert(shopNo, type, data, String.valueOf(System.currentTimeMillis()));
		
	}
	public void insert(String shopNo, Config.PreferableShopPageInfo type, String data, String date) {
		ContentValues contentValues = new ContentValues();
		// shopNo is stored trimmed, while select, update and delete compare the argument as given,
		// so callers must pass the trimmed value for those lookups to match.
		contentValues.put("shopNo", shopNo.trim());
		contentValues.put("listType", type.type);
		contentValues.put("itemData", data);
		contentValues.put("date", date);
		getWritableDatabase().insert(tableName, null, contentValues);
	}
	
	protected Cursor selectAll() {
		Cursor c = getReadableDatabase().query(tableName, null, null, null, null, null, "date DESC");
		return c;
	}
	
	public int getCount() {
		// Counts by opening a cursor over every row and closing it after reading its size.
		Cursor cursor = getReadableDatabase().query(tableName, null, null, null, null, null, "date DESC");
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
	
	/* 선택 Shop 삭제 */
	public void delete(Config.PreferableShopPageInfo type, String shopNo) {
		// Removes every row matching both the list type and the shop number, then flags the list
		// screen for a refresh.
		getWritableDatabase().delete(tableName, "listType = ? and shopNo = ? ", new String[] {type.type, shopNo});
		PreferablesShopMain.isPreferablesShopRefreshYN = true;
	}
	
	/* sucode 로 찾자 */
	protected Cursor select(String sucode) {
		Cursor c = getReadableDatabase().query(tableName, null, "shopNo= ? ", new String[] {sucode}, null, null, "date DESC");
		return c;
	}

	/* sucode, listType 찾자 */
	public Cursor select(Config.PreferableShopPageInfo type, String shopNo) {
		Cursor c = getReadableDatabase().query(tableName, null, "listType = ? and shopNo = ? ", new String[]{type.type, shopNo}, null, null, "date DESC");
		return c;
	}
	
	/* listType 찾자 모든리스트 */
	public Cursor selectList(Config.PreferableShopPageInfo type) {
		Cursor c = getReadableDatabase().query(tableName, null, "listType = ?", new String[]{type.type}, null, null, "date DESC");
		return c;
	}
	
	/* listType 찾자 --갯수지정해서*/
	public Cursor selectList(Config.PreferableShopPageInfo type, int count) {
		// The count becomes the LIMIT string, so 5 returns at most the five newest rows of that
		// type.
		Cursor c = getReadableDatabase().query(tableName, null, "listType = ?", new String[]{type.type}, null, null, "date DESC", count+"");
		return c;
	}
	
	public void update(String sucode, Config.PreferableShopPageInfo type, String data) {
		update(sucode, type, data, false);
	}
	
	public void update(String sucode, Config.PreferableShopPageInfo type, String data, boolean isUpdateDate) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("itemData", data);
		// Without isUpdateDate the date is left alone and the row keeps its place in date-ordered
		// lists; with it, the current millisecond time is stored in the TEXT column.
		if(isUpdateDate) // 최신날짜 설정
			contentValues.put("date", System.currentTimeMillis());
		
		getWritableDatabase().update(tableName, contentValues, "listType = ? and shopNo = ? ", new String[]{type.type, sucode});
	}
	/**
	 * 트랜젝션 sql 구조 사용시 시작할때 사용 시작
	 */
	public void startTransaction() {
		getWritableDatabase().beginTransaction();
	}
	/**
	 * 트랜젝션 sql 구조 사용시 시작할때 사용 끝
	 */
	public void endTransaction() {
		// Marks success unconditionally, so every write since startTransaction is committed; it
		// must pair with an earlier startTransaction call.
		getWritableDatabase().setTransactionSuccessful();
		getWritableDatabase().endTransaction();
	}
	
	public boolean isOpen() {
		File file = context.getApplicationContext().getDatabasePath(fileName);
		// If the file already exists a readable handle is enough; otherwise getWritableDatabase
		// creates the file and runs onCreate before reporting whether the handle is open.
		if(file.exists()) {
			return getReadableDatabase().isOpen();
		}
		else {
			return getWritableDatabase().isOpen();
		}
	}
}
