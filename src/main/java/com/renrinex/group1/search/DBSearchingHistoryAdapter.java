package com.renrinex.group1.search;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galradex.utils.Util;

/**
 * open() must be called before any query, insert or delete; mDb is null until then.
 */
public class DBSearchingHistoryAdapter {
	/**
	 * Database 설정 부분
	 */
	private static final String DATABASE_NAME = "histroy.db";
	private static final String DATABASE_TABLE = "search";
	private static final int DATABASE_VERSION = 1;
	
	/**
	 *히스토리 최대 아이템 수를 지정한다. 
	 */
	private static final int DBHistoryLimit = 20;
	
	/**
	 * Column Name
	 */
	public static final String KEY_ROWID = "_id";
	public static final String KEY_NAME = "name";
	public static final String[] TABLE_COLUMN = {KEY_ROWID,KEY_NAME};
	
	
	private DBSearchingHistoryHelper mDbHelper;
	private Context context;
	private SQLiteDatabase mDb;
	 
	/**
	 * database 생성 쿼리
	 */
	private static final String DATABASE_CREATE = "create table search (_id integer primary key autoincrement, name text not null);";
	
	/**
	 * DBSearchingHistoryAdapter 초기화
	 * @param context
	 */
	public DBSearchingHistoryAdapter(Context context){
		this.context = context;
	}
	
	/**
	 * DB Open / 그리고 Helper 생성
	 * @return DBSearchingHistoryAdapter
	 * @throws SQLException
	 */
	public DBSearchingHistoryAdapter open() throws SQLException{
		// A new helper is created on each open; close() must be called before reopening so earlier
		// helpers are not left open.
		mDbHelper = new DBSearchingHistoryHelper(context,DATABASE_NAME,null,DATABASE_VERSION);
		mDb = mDbHelper.getWritableDatabase(); //SQLiteDatabase 인스턴스 생성
		
		return this;
	}
	
	/**
	 * DB Close
	 */
	public void close(){
		mDbHelper.close();
	}
	
	/**
	 * DB 에 새로운 데이터 인서트
	 * @param name
	 * @return
	 */
	public long insert(String name){
		Cursor mCursor = fetchAllHistory();
		//column index 조회
		final int rowIdIndex = mCursor.getColumnIndex(KEY_ROWID);
		final int rowNameIndex = mCursor.getColumnIndex(KEY_NAME);
		
		if(!mCursor.isFirst()){ //cursor 현재 위치가 처음이 아닌경우 처음으로 이동
			mCursor.moveToFirst();
		}
		// Removes every row whose name equals the new term, so the term ends up stored once, as
		// the newest entry.
		if(mCursor.getCount() > 0){//이미 있는 검색어 삭제,,
			do {
				String historyNmae = mCursor.getString(rowNameIndex);
				if(historyNmae.equals(name)){
					int id = mCursor.getInt(rowIdIndex);
					delete(id);
				}
			} while (mCursor.moveToNext());
		}
		// Compares the count taken before the duplicate deletes, so re-entering an existing term
		// when the list is full also drops the oldest row, leaving 19 instead of 20.
		if(mCursor.getCount() >= DBHistoryLimit){//가장 오래된 히스토리 삭제하기 위함.
			// The cursor is ordered by _id descending, so the last row is the lowest _id, which is
			// the oldest entry.
			if(mCursor.moveToLast()){
				Util.QLog(Util.LOG_ERROR, ">>>>>>>>>>>>>> id" + mCursor.getInt(0) + "   name  : " + mCursor.getString(rowNameIndex));
				int id = mCursor.getInt(rowIdIndex);
				delete(id);
			}
		}
		ContentValues initValues = new ContentValues();
		initValues.put(KEY_NAME, name);
		mCursor.close();
	
		// Returns the new row id, or -1 if the insert fails.
		return mDb.insert(DATABASE_TABLE, null, initValues);
	}
	
	/**
	 *  DB record 삭제
	 * @param rowId
	 * @return
	 */
	public boolean delete(long rowId){
		Util.QLog(Util.LOG_ERROR, ">>>>>>>>>>>>>> delete id : " + rowId);
		return mDb.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
	}
	
	/**
	 * 전체 히스토리를 _id 역순으로 조회
	 * @return
	 */
	public Cursor fetchAllHistory(){
		// Newest first, since autoincrement ids only grow.
		Cursor mCursor = mDb.query(DATABASE_TABLE, TABLE_COLUMN, null, null, null, null, "_id desc");
		
		if(mCursor != null){
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	public Cursor queryAutoCompleted(CharSequence name){
		//SQLite는 먼저 search column의 text와 입력값을 모두 uppercase로 변환한다.(UPPER() 매소드이용)
		//그다음 GLOB ? 를 사용하여 입력값으로 시작하는 항목을 찾는다.
		String where = null;
		String[] whereArgs = null;
		if(name != null){
			final StringBuilder whereBuilder = new StringBuilder();
			whereBuilder.append("UPPER(").append(KEY_NAME).append(") GLOB UPPER(?)");
			where = whereBuilder.toString();
			
            // Appends the GLOB wildcard so the input matches as a prefix; "ab" becomes "ab*", and
            // UPPER on both sides makes the match case-insensitive.
            whereArgs = new String[] {name.toString() + '*'};
		}
		   final String sortOrder = "_id desc";
		   return mDb.query(DATABASE_TABLE, TABLE_COLUMN,
	                where, whereArgs,
	                null, null,
	                sortOrder);
		
	}
	
	/**
	 * SQLiteOpenHelper 상속받는 search table 생성 헬퍼
	 *
	 */
	private class DBSearchingHistoryHelper extends SQLiteOpenHelper{

		public DBSearchingHistoryHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DATABASE_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Any version change drops the table, so all stored history is lost on upgrade.
			db.execSQL("DROP TABLE IF EXISTS search");
            onCreate(db);
		}
	}
}
