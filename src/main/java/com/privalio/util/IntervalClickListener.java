/*
 * Keeps one timestamp per listener, shared by every view the listener is set on. Each click is
 * compared with the last handled click, and only handled clicks move that timestamp.
 */
package com.privalio.util;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that handles at most one click in {@code intervalMillis} ms (0: every click); the
 * clicks in between are dropped. Override {@link #onIntervalClick}.
 */
public abstract class IntervalClickListener implements View.OnClickListener {
    private final long intervalMillis;
    private long lastClick;

    protected IntervalClickListener(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // A lastClick of 0 means no click has been handled yet. Example with 500 ms: clicks at
        // 1000, 1300 and 1600 run at 1000 and 1600, and the dropped click at 1300 does not restart
        // the wait. With 0 the difference is never below 0, so every click runs.
        if (lastClick != 0 && now - lastClick < intervalMillis) {
            return;
        }
        lastClick = now;
        onIntervalClick(v);
    }

    protected abstract void onIntervalClick(View v);
}
