/*
 * Subclasses handle clicks in onThrottleClick; the final onClick applies the interval first.
 */
package app.core.widget;

import android.os.SystemClock;
import android.view.View;

/** A click listener that drops the clicks coming within [interval] ms of the last one taken. */
public abstract class ThrottleClickListener implements View.OnClickListener {

    private final long interval;
    private long lastClick;

    /** [lastClick]: when the last click was taken (0: none yet). */
    public ThrottleClickListener(long interval, long lastClick) {
        this.interval = interval;
        this.lastClick = lastClick;
    }

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // With interval 500 and a click taken at 1000, a click at 1300 is dropped and one at 1500
        // is taken; dropped clicks leave lastClick as it was.
        if (lastClick != 0 && now - lastClick < interval) {
            return;
        }
        lastClick = now;
        onThrottleClick(v);
    }

    public abstract void onThrottleClick(View v);
}
