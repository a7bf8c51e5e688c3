/*
 * Wraps one Android SharedPreferences file opened by name and mode, giving subclasses typed put
 * and get overloads. One Editor is created in the constructor and reused by every put, which
 * commits right after each change.
 */
package com.galradex.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesManager {

    private Context mContext;

    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    public SharedPreferencesManager(Context context, String spFileName, int mode){
        mContext = context;
        // Instances opened with different file names keep separate key sets.
        mSharedPreferences = mContext.getSharedPreferences(spFileName, mode);
        mEditor = mSharedPreferences.edit();
    }

    protected void put(String key, String value){
        mEditor.putString(key, value);
        // commit writes synchronously and blocks the calling thread until the change is on disk.
        mEditor.commit();
    }

    protected void put(String key, boolean value){
        mEditor.putBoolean(key,value);
        mEditor.commit();
    }

    protected void put(String key, float value){
        mEditor.putFloat(key, value);
        mEditor.commit();
    }

    protected void put(String key, int value){
        mEditor.putInt(key, value);
        mEditor.commit();
    }

    protected void put(String key, long value){
        mEditor.putLong(key, value);
        mEditor.commit();
    }

    protected String get(String key, String dftValue){
        // Reading a key stored with a different type throws ClassCastException, so each key must
        // keep one type.
        return mSharedPreferences.getString(key, dftValue);
    }

    protected boolean get(String key, boolean dftValue){
        return mSharedPreferences.getBoolean(key, dftValue);
    }

    protected float get(String key, float dftValue){
        return mSharedPreferences.getFloat(key, dftValue);
    }

    protected int get(String key, int dftValue){
        return mSharedPreferences.getInt(key, dftValue);
    }

    protected long get(String key, long dftValue){
        return mSharedPreferences.getLong(key, dftValue);
    }

    protected void clear(String spFileName){
        // Empties every key in this instance's file and commits at once.
        mEditor.clear();
        mEditor.commit();
    }

}
