package app.core.listener;

import android.os.SystemClock;
import android.view.View;

/** A click listener that takes one click at a time: clicks within 500 ms of the last are dropped. */
public abstract class ViewClickListener implements View.OnClickListener {

    private static final long INTERVAL = 500L;
    private long lastClick;

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < INTERVAL) {
            return;
        }
        lastClick = now;
        onViewClick(view);
    }

    /** The click that is taken; by default it goes to {@link #onViewClicked}. */
    public void onViewClick(View view) {
        onViewClicked(view);
    }

    /** The same click under the name some screens give it. */
    public void onViewClicked(View view) {
    }
}
