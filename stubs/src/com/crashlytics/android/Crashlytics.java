// Stand-in for the old Crashlytics SDK (com.crashlytics.android.Crashlytics), which no registry serves:
// writes to the log instead of reporting.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void start(Context context) { }

    public static void log(String msg) { Log.i(TAG, String.valueOf(msg)); }

    public static void logException(Throwable t) { Log.w(TAG, "logException", t); }

    /**
     * Ignored here; the SDK attaches the id to crash reports.
     */
    public static void setUserIdentifier(String id) { }
}
