/*
 * Writes to Android's log under one tag and appends the error's stack trace after a newline when
 * there is one.
 */
package com.privalio.util;

import android.util.Log;

/** The app's debug log; a level below Log.VERBOSE (0, 1) is logged as debug. */
public final class AppLogger {

    private static final String TAG = "Privalio";

    private AppLogger() {
    }

    public static void log(int level, String message) {
        log(level, message, null);
    }

    public static void log(int level, String message, Throwable error) {
        // For example, level 0 becomes Log.DEBUG (3). Log.VERBOSE is 2, so levels 2 through 7 pass
        // through unchanged.
        int priority = level < Log.VERBOSE ? Log.DEBUG : level;
        Log.println(priority, TAG, (message == null ? "" : message) + (error == null ? "" : "\n" + Log.getStackTraceString(error)));
    }
}
