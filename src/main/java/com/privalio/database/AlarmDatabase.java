/*
 * Keeps received pushes in one SQLite table keyed by the push's id, stamping each with the time it
 * was stored; reads return them sorted by that stamp.
 */
package com.privalio.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.privalio.notice.PushNotice;

import java.util.ArrayList;
import java.util.List;

/**
 * The notice box: pushes received, newest first. A push received again under the same id replaces
 * the one stored.
 */
public class AlarmDatabase extends SQLiteOpenHelper {

    private static final String NAME = "alarm.db";
    private static final int VERSION = 1;
    private static final String TABLE = "push_notice";

    public AlarmDatabase(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY, title TEXT, message TEXT, link TEXT, "
                + "received INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertPushNotice(PushNotice notice) {
        ContentValues values = new ContentValues();
        values.put("id", notice.getId());
        values.put("title", notice.getTitle());
        values.put("message", notice.getMessage());
        values.put("link", notice.getLink());
        // This stamp is the device clock at storage time, not any time carried by the push.
        values.put("received", System.currentTimeMillis());
        // REPLACE deletes the old row and inserts this one, so a repeated id also gets a new
        // received time and moves back to the top.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int getCount() {
        // Counts rows, one per distinct push id.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE);
    }

    /** The kept pushes, the latest received first. */
    public List<PushNotice> getPushNotices() {
        List<PushNotice> notices = new ArrayList<>();
        // The id breaks ties between pushes stored in the same millisecond, with the larger id
        // first.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"id", "title", "message", "link"},
                null, null, null, null, "received DESC, id DESC")) {
            while (cursor.moveToNext()) {
                // Columns are read by position, matching the order of the projection above.
                notices.add(new PushNotice(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            }
        }
        return notices;
    }
}
