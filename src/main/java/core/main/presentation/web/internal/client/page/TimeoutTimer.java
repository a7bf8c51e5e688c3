/*
 * Adds nothing to LoadingTimeoutHandler; the loading view and the timeout in milliseconds pass
 * straight to it.
 */
package core.main.presentation.web.internal.client.page;

import android.view.View;

import app.main.ui.web.internal.core.client.LoadingTimeoutHandler;

/** Shows the loading view while a page loads, and gives the load up after the time given (milliseconds). */
public class TimeoutTimer extends LoadingTimeoutHandler {

    public TimeoutTimer(View loadingView, long timeoutMillis) {
        super(loadingView, timeoutMillis);
    }
}
