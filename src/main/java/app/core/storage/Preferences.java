/*
 * Opens the named SharedPreferences in private mode once, in the constructor, and exposes it for
 * subclasses to read and write.
 */
package app.core.storage;

import android.content.Context;
import android.content.SharedPreferences;

/** A named preferences file of the app. */
public class Preferences {

    public final SharedPreferences sharedPreferences;

    public Preferences(Context context, String name) {
        sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
