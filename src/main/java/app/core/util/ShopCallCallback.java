/*
 * Clears ShopCallHelper's callRequested once the call-count request ends, whether it completes or
 * fails; a failure is logged through the shared CrashReporter.
 */
package app.core.util;

import io.reactivex.observers.DisposableCompletableObserver;

/** The end of a shop's call count: the helper may dial again; a failure is reported. */
public class ShopCallCallback extends DisposableCompletableObserver {

    private final ShopCallHelper callHelper;

    public ShopCallCallback(ShopCallHelper callHelper) {
        this.callHelper = callHelper;
    }

    @Override public void onComplete() {
        callHelper.callRequested = false;
    }

    @Override public void onError(Throwable e) {
        // Either outcome frees the helper, so the next tap can dial.
        callHelper.callRequested = false;
        CrashReporter.getInstance().logException(e);
    }
}
