/*
 * Keeps recent search keywords in a one-table SQLite database, with one row per keyword because
 * the keyword is the primary key. Every method works only while the store is open and otherwise
 * does nothing or returns an empty list, so open must come before any read or write. add writes a
 * keyword and then trims the table to the newest MAX_COUNT by rowid, and getKeywords reads them
 * back in the same newest-first order. The helper keeps the application context rather than the
 * one passed in.
 */
package com.privalio.presentation.ui.search.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The keywords searched on this phone (a small SQLite table), latest first. A keyword searched
 * again moves to the top; the oldest ones go past {@link #MAX_COUNT}. open() before use, close()
 * after.
 */
public class HistoryStore {

    public static final int MAX_COUNT = 20;

    static final String DB_NAME = "search_history.db";
    private static final String TABLE = "history";

    private final Helper helper;

    private SQLiteDatabase db;

    public HistoryStore(Context context) {
        helper = new Helper(context.getApplicationContext());
    }

    public void open() {
        if (db == null || !db.isOpen()) {
            db = helper.getWritableDatabase();
        }
    }

    public void close() {
        if (db != null && db.isOpen()) {
            db.close();
        }
        // Cleared even when already closed, so isOpen reports false and the next open gets a new
        // connection.
        db = null;
    }

    public boolean isOpen() {
        return db != null && db.isOpen();
    }

    /** Keeps a keyword as the latest one. */
    public void add(String keyword) {
        // Blank input such as "   " is dropped, but a kept keyword is stored untrimmed, so "
        // pizza" and "pizza" become two rows.
        if (!isOpen() || keyword == null || keyword.trim().isEmpty()) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("keyword", keyword);
        values.put("searched_at", System.currentTimeMillis());
        // A replaced row is inserted anew, under a rowid above every other: the rowid orders the keywords.
        db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // Keeps only the keywords with the MAX_COUNT highest rowids, so adding a 21st keyword
        // deletes the one with the lowest rowid.
        db.execSQL("DELETE FROM " + TABLE + " WHERE keyword NOT IN (SELECT keyword FROM " + TABLE
                + " ORDER BY rowid DESC LIMIT ?)", new Object[]{MAX_COUNT});
    }

    /** All kept keywords, latest first. */
    public List<String> getKeywords() {
        List<String> keywords = new ArrayList<>();
        if (!isOpen()) {
            return keywords;
        }
        try (Cursor cursor = db.query(TABLE, new String[]{"keyword"}, null, null, null, null, "rowid DESC")) {
            while (cursor.moveToNext()) {
                keywords.add(cursor.getString(0));
            }
        }
        return keywords;
    }

    public void delete(String keyword) {
        if (isOpen() && keyword != null) {
            db.delete(TABLE, "keyword = ?", new String[]{keyword});
        }
    }

    public void deleteAll() {
        if (isOpen()) {
            db.delete(TABLE, null, null);
        }
    }

    private static final class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (keyword TEXT PRIMARY KEY, searched_at INTEGER NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change drops the table with all its keywords and creates it again empty.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
