/*
 * Tracks notice display state in the Main_notice_Setting file: two indexes, a not-seen check flag
 * and the date a notice was seen.
 */
package com.galradex.sharedpreferences;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MainNoticeSettingSharedPreferences extends SharedPreferencesManager{

    public static final String FILE_NAME = "Main_notice_Setting";

    public final String KEY_NOTSEEN_INDEX = "notseen_index";
    public final String KEY_PRE_INDEX = "previous_index";
    public final String KEY_NOTICE_SEEN_DATE = "notice_seen_date";
    public final String KEY_NOTSEEN_CHECK = "notseen_check";

    public MainNoticeSettingSharedPreferences(Context context, int mode) {
        super(context, FILE_NAME, mode);
    }

    public void putNoticeSeenDate(String value){
        put(KEY_NOTICE_SEEN_DATE, value);
    }

    public String getNoticeSeenDate(){
        // The fallback is today's date, so a missing seen date reads as today rather than as
        // empty.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.KOREA);
        Date currentTime = new Date();
        // Today's date is formatted as a four-digit year, two-digit month and two-digit day joined
        // by dots; a stored value is returned as it was saved, whatever its format.
        String date = mSimpleDateFormat.format(currentTime);
        return get(KEY_NOTICE_SEEN_DATE, date);
    }

    public void putNotSeenIndex(int value){
        put(KEY_NOTSEEN_INDEX, value);
    }

    public int getNotSeenIndex(){
        // Both indexes default to 0, and the not-seen check defaults to false.
        return get(KEY_NOTSEEN_INDEX, 0);
    }

    public void putPreviousIndex(int value){
        put(KEY_PRE_INDEX, value);
    }

    public int getPreviousIndex(){
        return get(KEY_PRE_INDEX, 0);
    }

    public void putNotSeenCheck(boolean value){
        put(KEY_NOTSEEN_CHECK, value);
    }

    public boolean getNotSeenCheck(){
        return get(KEY_NOTSEEN_CHECK, false);
    }

}
