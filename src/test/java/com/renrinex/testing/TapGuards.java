/*
 * Resets, by reflection, the static state of two tap-debounce listeners, so that a test's tap is
 * not dropped because of another test's taps.
 */
package com.renrinex.testing;

import java.lang.reflect.Field;

/**
 * The double-tap guards keep their last tap in static fields, which outlive a test: ButterKnife's clicks stay off until
 * a main-looper post runs, and the app's {@code DebouncedClickListener} drops a tap close to an earlier test's last one
 * (each test's clock starts anew). Tests that tap call {@link #reset()} first.
 */
public final class TapGuards {

    private TapGuards() { }

    public static void reset() {
        try {
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
            Field lastTap = com.privalio.util.DebouncedClickListener.class.getDeclaredField("lastAnyClickTime");
            lastTap.setAccessible(true);
            // Half of Long.MIN_VALUE puts the last tap far in the past; a current time minus it
            // cannot overflow, and any gap between taps passes.
            lastTap.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test at once instead of leaving a guard active.
            throw new IllegalStateException(e);
        }
    }
}
