/*
 * A single shared instance passes each handled Throwable straight to the crash reporter's shared
 * instance to be logged.
 */
package shared.app.util;

import app.core.util.CrashReporter;

/** Reports handled failures (to the crash reporter). */
public final class Logger {

    private static final Logger INSTANCE = new Logger();

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void report(Throwable error) {
        CrashReporter.getInstance().logException(error);
    }
}
