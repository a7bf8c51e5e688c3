/*
 * SQLiteOpenHelper for version 1 of history.db. It creates the table on first open and hands out
 * one HistoryDao bound to itself.
 */
package app.core.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's history database (file history.db): times of the member's acts by key and type, e.g. the last call to a shop. */
public class HistoryDatabase extends SQLiteOpenHelper {

    static final String TABLE = "history";

    /**
     * Made with this helper at construction; the DAO opens the database only when it is queried.
     */
    private final HistoryDao historyDao = new HistoryDao(this);

    public HistoryDatabase(Context context) {
        super(context, "history.db", null, 1);
    }

    public HistoryDao historyDao() {
        return historyDao;
    }

    @Override public void onCreate(SQLiteDatabase db) {
        // The composite primary key is what makes HistoryDao.save replace rows instead of adding
        // them.
        db.execSQL("CREATE TABLE " + TABLE + " (hkey TEXT NOT NULL, htype TEXT NOT NULL, value TEXT, PRIMARY KEY (hkey, htype))");
    }

    @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
