package com.privalio.user;

import android.content.Context;
import android.content.SharedPreferences;

/** The member's level as the login kept it (a level code, "0" for a guest). */
public class UserLevel {

    public static final String FILE_NAME = "UserLevel";
    static final String KEY_LEVEL_CODE = "levelCode";

    private final SharedPreferences preferences;

    public UserLevel(Context context, int mode) {
        preferences = context.getSharedPreferences(FILE_NAME, mode);
    }

    public String getLevelValue() {
        return preferences.getString(KEY_LEVEL_CODE, "0");
    }
}
