/*
 * Shows a loading view and arms a main-thread timer. stop hides the view and disarms the timer,
 * while a timer that fires hides the view and calls the listener. Each start replaces any armed
 * timer, so only the latest load's timeout can fire.
 */
package app.main.ui.web.internal.core.client;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Shows the loading view while a page loads and gives up after [timeoutMillis]. */
public class LoadingTimeoutHandler {

    public interface OnTimeoutListener {
        void onTimeout();
    }

    private final View loadingView;
    private final long timeoutMillis;
    /**
     * Bound to the main looper, so the timeout runs on the UI thread wherever start was called
     * from.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnTimeoutListener listener;
    /**
     * A single Runnable instance, so removeCallbacks finds and cancels exactly what postDelayed
     * queued.
     */
    private final Runnable timeout = () -> {
        hideLoading();
        // The listener is read when the timer fires, so the one set most recently before that is
        // the one called.
        if (listener != null) {
            listener.onTimeout();
        }
    };

    public LoadingTimeoutHandler(View loadingView, long timeoutMillis) {
        this.loadingView = loadingView;
        this.timeoutMillis = timeoutMillis;
    }

    public void setOnTimeoutListener(OnTimeoutListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Cancelling first keeps a restarted load from firing at the older, earlier deadline.
        handler.removeCallbacks(timeout);
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        handler.postDelayed(timeout, timeoutMillis);
    }

    public void stop() {
        handler.removeCallbacks(timeout);
        hideLoading();
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
}
