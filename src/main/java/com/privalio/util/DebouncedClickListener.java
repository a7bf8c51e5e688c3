/*
 * Every click passes through accept, which compares the clock with two recorded times: one shared
 * by all instances and one kept per listener. Both are read and written under the class lock. As a
 * result, listeners on different views also block each other within forceClickInterval.
 */
package com.privalio.util;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that drops the clicks of a double tap: a click on the same view within
 * {@code repeatClickWaitTime} ms of the last handled one, or on any view within
 * {@code forceClickInterval} ms, is ignored. Override {@link #onDebouncedClick} (or
 * {@link #onSingleClick}).
 */
public class DebouncedClickListener implements View.OnClickListener {

    public static final long DEFAULT_REPEAT_CLICK_WAIT_TIME = 1000;
    public static final long DEFAULT_FORCE_CLICK_INTERVAL = 300;

    /**
     * Static, so a handled click through any listener starts the shared interval. Half of
     * Long.MIN_VALUE keeps "now minus this" from overflowing, so the first click always passes.
     */
    private static long lastAnyClickTime = Long.MIN_VALUE / 2;

    private final long repeatClickWaitTime;
    private final long forceClickInterval;
    /**
     * Starts at the same half-minimum value for the same reason, so a listener's first click is
     * never treated as a repeat.
     */
    private long lastClickTime = Long.MIN_VALUE / 2;
    private View lastView;

    public DebouncedClickListener() {
        this(DEFAULT_REPEAT_CLICK_WAIT_TIME, DEFAULT_FORCE_CLICK_INTERVAL);
    }

    public DebouncedClickListener(long repeatClickWaitTime, long forceClickInterval) {
        this.repeatClickWaitTime = repeatClickWaitTime;
        this.forceClickInterval = forceClickInterval;
    }

    @Override
    public final void onClick(View v) {
        if (accept(v, SystemClock.elapsedRealtime())) {
            onDebouncedClick(v);
        }
    }

    /** True when a click on [v] at [now] is handled; records it. */
    boolean accept(View v, long now) {
        synchronized (DebouncedClickListener.class) {
            // Example with the defaults: a click at 1000 ms; another view at 1200 gives 200 < 300,
            // so it is dropped; the same view at 1400 passes 300 but 400 < 1000, so it is dropped;
            // another view at 1400 is accepted.
            if (now - lastAnyClickTime < forceClickInterval) {
                return false;
            }
            if (v == lastView && now - lastClickTime < repeatClickWaitTime) {
                return false;
            }
            // Only an accepted click moves the times, so a burst of rejected taps does not
            // lengthen the wait.
            lastAnyClickTime = now;
            lastClickTime = now;
            lastView = v;
            return true;
        }
    }

    public void onDebouncedClick(View v) {
        onSingleClick(v);
    }

    public void onSingleClick(View v) {
    }
}
