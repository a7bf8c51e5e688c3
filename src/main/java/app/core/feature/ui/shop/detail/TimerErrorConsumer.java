/*
 * Enum singleton that serves as the timer stream's error handler: it logs the throwable to the
 * crash reporter and does not rethrow it.
 */
package app.core.feature.ui.shop.detail;

import app.core.util.CrashReporter;

/** A failure of the menu tab's timer is reported; the page goes on without it. */
public enum TimerErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    INSTANCE;

    @Override public void accept(Throwable error) {
        CrashReporter.getInstance().logException(error);
    }
}
