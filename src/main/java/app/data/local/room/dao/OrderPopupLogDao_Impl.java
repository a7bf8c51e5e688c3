/*
 * Implements OrderPopupLogDao over a RoomDatabase. Inserts go through one EntityInsertionAdapter
 * built in the constructor, and find runs a bound SELECT and maps the first row back to an entity.
 * Both methods first check they are not called inside a suspending transaction. The INSERT lists
 * the columns as id, neverShowAgain, updated, and bind fills the placeholders in that order, so
 * one cannot change without the other.
 */
package app.data.local.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.privalio.data.database.entity.BaeminorderPopupLogRoomEntity;

/**
 * Room's implementation of OrderPopupLogDao, written in the form room-compiler gives it.
 */
public final class OrderPopupLogDao_Impl implements OrderPopupLogDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<BaeminorderPopupLogRoomEntity> __insertionAdapterOfBaeminorderPopupLogRoomEntity;

    public OrderPopupLogDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBaeminorderPopupLogRoomEntity = new EntityInsertionAdapter<BaeminorderPopupLogRoomEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `room_baeminorder_popuplog` (`id`,`neverShowAgain`,`updated`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BaeminorderPopupLogRoomEntity value) {
                stmt.bindLong(1, value.getId());
                // SQLite has no boolean type; true is stored as 1 and false as 0.
                stmt.bindLong(2, value.isNeverShowAgain() ? 1 : 0);
                // A null updated is bound as SQL NULL rather than 0.
                if (value.getUpdated() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getUpdated());
                }
            }
        };
    }

    @Override
    public void insert(BaeminorderPopupLogRoomEntity log) {
        __db.assertNotSuspendingTransaction();
        // If the insert throws, endTransaction runs without setTransactionSuccessful, and the
        // write is rolled back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfBaeminorderPopupLogRoomEntity.insert(log);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public BaeminorderPopupLogRoomEntity find(long id) {
        final String _sql = "SELECT * FROM room_baeminorder_popuplog WHERE id = ?";
        // A pooled one-argument statement, released in the finally to return to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfNeverShowAgain = CursorUtil.getColumnIndexOrThrow(_cursor, "neverShowAgain");
            final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            // No matching row gives null; only the first row is read.
            if (!_cursor.moveToFirst()) {
                return null;
            }
            // Any non-zero stored flag reads as true, and the isNull check keeps a NULL updated as
            // null.
            return new BaeminorderPopupLogRoomEntity(_cursor.getLong(_cursorIndexOfId),
                    _cursor.getInt(_cursorIndexOfNeverShowAgain) != 0,
                    _cursor.isNull(_cursorIndexOfUpdated) ? null : _cursor.getLong(_cursorIndexOfUpdated));
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
