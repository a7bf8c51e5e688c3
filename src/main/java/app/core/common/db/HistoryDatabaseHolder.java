/*
 * Wraps one HistoryDatabase made from the given context in a final field, so every holder of this
 * object shares that helper and its DAO.
 */
package app.core.common.db;

import android.content.Context;

/** The history database as the app graph hands it out ({@code historyDatabaseProvider.get().database}). */
public class HistoryDatabaseHolder {

    public final HistoryDatabase database;

    public HistoryDatabaseHolder(Context context) {
        this.database = new HistoryDatabase(context);
    }
}
