/*
 * Stores one string under the openudid key in openudid_prefs; putLastPopDate writes it and
 * getLatitude reads it.
 */
package com.galradex.sharedpreferences;

import android.content.Context;

public class OpenudidSharedPreferences extends SharedPreferencesManager{

    public static final String FILE_NAME = "openudid_prefs";

    public final String KEY_OPENUDID = "openudid";

    public OpenudidSharedPreferences(Context context, int mode) {
        super(context, FILE_NAME, mode);
    }

    public void putLastPopDate(String value){
        put(KEY_OPENUDID, value);
    }

    public String getLatitude(){
        // Returns null when nothing has been stored.
        return get(KEY_OPENUDID, null);
    }
}
