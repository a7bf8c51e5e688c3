/*
 * Queries and writes HistoryDatabase's table through the helper it is given, with one text value
 * per hkey and htype pair. The constructor is package-private, so instances come from
 * HistoryDatabase.historyDao.
 */
package app.core.common.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import app.core.common.db.entity.HistoryEntity;

/** Reads and writes the history table: one row a key and type. */
public class HistoryDao {

    private final SQLiteOpenHelper helper;

    HistoryDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /** The record of [key] and [type], or null. */
    public HistoryEntity find(String key, String type) {
        // try-with-resources closes the cursor on every path. Only the first row is read, and the
        // primary key allows at most one.
        try (Cursor cursor = helper.getReadableDatabase().query(HistoryDatabase.TABLE, new String[]{"value"},
                "hkey = ? AND htype = ?", new String[]{key, type}, null, null, null)) {
            return cursor.moveToFirst() ? new HistoryEntity(key, type, cursor.getString(0)) : null;
        }
    }

    /** Keeps [entity], replacing the record of its key and type. */
    public void save(HistoryEntity entity) {
        ContentValues values = new ContentValues();
        values.put("hkey", entity.key);
        values.put("htype", entity.type);
        values.put("value", entity.value);
        // CONFLICT_REPLACE removes the row with the same key and type before inserting, so saving
        // twice keeps the last value.
        helper.getWritableDatabase().insertWithOnConflict(HistoryDatabase.TABLE, null, values,
                android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE);
    }
}
