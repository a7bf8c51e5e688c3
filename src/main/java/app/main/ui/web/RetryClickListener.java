/*
 * Reloads the web activity when its retry button is clicked; the interval goes to
 * IntervalClickListener, which decides when onIntervalClick runs.
 */
package app.main.ui.web;

import android.view.View;

import com.privalio.presentation.webview.BaseWebActivity;
import com.privalio.util.IntervalClickListener;

/** The retry button of a failed page: reloads it, at most once per [interval] ms. */
public class RetryClickListener extends IntervalClickListener {

    private final BaseWebActivity activity;

    public RetryClickListener(BaseWebActivity activity, long interval) {
        super(interval);
        this.activity = activity;
    }

    @Override
    protected void onIntervalClick(View v) {
        activity.reload();
    }
}
