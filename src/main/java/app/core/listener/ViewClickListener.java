/*
 * A base for click handlers that fixes IntervalClickListener's interval at INTERVAL and sends each
 * click it lets through to onViewClick.
 */
package app.core.listener;

import android.view.View;

import com.privalio.util.IntervalClickListener;

/** A click listener that takes one click at a time: clicks within 500 ms of the last are dropped. */
public abstract class ViewClickListener extends IntervalClickListener {

    private static final long INTERVAL = 500L;

    protected ViewClickListener() {
        super(INTERVAL);
    }

    /**
     * Final, so subclasses implement onViewClick and cannot get around the interval.
     */
    @Override
    protected final void onIntervalClick(View view) {
        onViewClick(view);
    }

    public abstract void onViewClick(View view);
}
