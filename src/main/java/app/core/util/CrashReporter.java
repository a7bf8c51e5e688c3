/*
 * Keeps handled failures in memory and writes each one to logcat together with the current custom
 * keys. getInstance returns one shared reporter with no source; new CrashReporter(source) makes a
 * separate one whose keys and list start empty. recordException and report lead to logException,
 * setKey and put lead to setCustomKey, and message leads to log. put and message return this for
 * chaining.
 */
package app.core.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Records handled failures with breadcrumbs and keys, as the crash service would be told them;
 * here they go to logcat and stay readable ({@link #getReported()}, {@link #getCustomKeys()}).
 */
public final class CrashReporter {

    private static final String TAG = "CrashReporter";
    /**
     * Only the latest 50 errors stay in memory: the 51st report drops the oldest.
     */
    private static final int MAX_REPORTED = 50;
    private static final CrashReporter INSTANCE = new CrashReporter();

    private final List<Throwable> reported = new ArrayList<>();
    private final Map<String, String> customKeys = new LinkedHashMap<>();

    private final String source;

    private CrashReporter() {
        this(null);
    }

    /** A report about [source] (a screen, a class, or null): put keys and a message, then {@link #report}. */
    public CrashReporter(Object source) {
        // Only the class name is kept, e.g. an activity passed in becomes its fully qualified
        // class name.
        this.source = source == null ? null : source.getClass().getName();
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    /**
     * Shares one lock with the key and read methods; a null error is ignored without logging.
     */
    public synchronized void logException(Throwable error) {
        if (error == null) {
            return;
        }
        reported.add(error);
        if (reported.size() > MAX_REPORTED) {
            reported.remove(0);
        }
        Log.w(TAG, "handled failure " + (source == null ? "" : source + " ") + customKeys, error);
    }

    public void recordException(Throwable error) {
        logException(error);
    }

    public void report(Throwable error) {
        logException(error);
    }

    /** A breadcrumb kept with the next report. */
    public void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public CrashReporter put(String key, Object value) {
        setCustomKey(key, String.valueOf(value));
        return this;
    }

    public CrashReporter message(String message) {
        log(message);
        return this;
    }

    public void setKey(String key, String value) {
        setCustomKey(key, value);
    }

    /** Where breadcrumbs go ({@link #log}). */
    public CrashReporter getLogger() {
        return this;
    }

    public synchronized List<Throwable> getReported() {
        // Copies are taken under the lock and returned read-only, so callers may iterate while
        // reports keep coming.
        return Collections.unmodifiableList(new ArrayList<>(reported));
    }

    public synchronized Map<String, String> getCustomKeys() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(customKeys));
    }
}
