/*
 * Reads the member's level code from its own preferences file, which is separate from UserInfo's.
 * It falls back to DEFAULT_LEVEL_CODE when nothing is kept.
 */
package com.privalio.user;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in member's level as the app keeps it: the level code in the "UserPoint" preferences,
 * which the login answer writes ("levelCode", "1" when none is kept).
 */
public class UserLevel {

    public static final String FILE_NAME = "UserPoint";
    static final String KEY_LEVEL_CODE = "levelCode";
    static final String DEFAULT_LEVEL_CODE = "1";

    private final SharedPreferences preferences;

    public UserLevel(Context context, int mode) {
        preferences = context.getSharedPreferences(FILE_NAME, mode);
    }

    /** The level code, as kept (a number in text). */
    public String getLevelValue() {
        // Returns text, not a number; a kept value is returned without any check.
        return preferences.getString(KEY_LEVEL_CODE, DEFAULT_LEVEL_CODE);
    }
}
