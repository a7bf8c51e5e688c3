/*
 * Clears ShopCallHelper's callRequested when the call-log request ends, on completion or on error;
 * an error also goes to the shared CrashReporter.
 */
package app.core.util;

import io.reactivex.observers.DisposableCompletableObserver;

/** The end of a shop's call log: the helper may dial again; a failure is reported. */
public class CallLogCallback extends DisposableCompletableObserver {

    private final ShopCallHelper callHelper;

    public CallLogCallback(ShopCallHelper callHelper) {
        this.callHelper = callHelper;
    }

    @Override public void onComplete() {
        callHelper.callRequested = false;
    }

    @Override public void onError(Throwable e) {
        // The flag is cleared first, so a failed log never blocks the next dial.
        callHelper.callRequested = false;
        CrashReporter.getInstance().logException(e);
    }
}
