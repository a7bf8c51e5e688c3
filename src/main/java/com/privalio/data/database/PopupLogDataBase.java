/*
 * Declares a Room database that exposes one DAO for each of three popup-log tables. It overrides
 * table clearing so that all three tables are emptied together or not at all.
 */
package com.privalio.data.database;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.data.local.room.dao.OrderPopupLogDao;
import app.data.local.room.dao.PopupLogDao;
import app.data.local.room.dao.ShopPopupLogDao;

public abstract class PopupLogDataBase extends RoomDatabase {

    public abstract PopupLogDao popupLogDao();
    public abstract ShopPopupLogDao shopPopupLogDao();
    public abstract OrderPopupLogDao orderPopupLogDao();

    /**
     * Empties the three popup-log tables in one transaction.
     */
    @Override
    public void clearAllTables() {
        // Rejects calls on the main thread unless the database allows main-thread queries, because
        // the deletes below run synchronously.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            database.execSQL("DELETE FROM `room_popuplog`");
            database.execSQL("DELETE FROM `room_shoppopuplog`");
            database.execSQL("DELETE FROM `room_baeminorder_popuplog`");
            setTransactionSuccessful();
        } finally {
            // Runs even if a delete throws; if setTransactionSuccessful was not reached, ending
            // the transaction rolls back every delete made so far.
            endTransaction();
        }
    }
}
