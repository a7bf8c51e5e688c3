/*
 * Preferences bound to the user_preferences file, with a single writer for the level code.
 */
package app.core.storage;

import android.content.Context;

/** What the app keeps of the signed-in member beyond the login itself: the member's level code ("levelCode"). */
public class UserPreferences extends Preferences {

    public static final String NAME = "user_preferences";
    public static final String KEY_LEVEL_CODE = "levelCode";

    public UserPreferences(Context context) {
        super(context, NAME);
    }

    public void setLevelCode(String levelCode) {
        // apply writes to disk in the background while the in-memory value is visible at once; a
        // null levelCode removes the key.
        sharedPreferences.edit().putString(KEY_LEVEL_CODE, levelCode).apply();
    }
}
