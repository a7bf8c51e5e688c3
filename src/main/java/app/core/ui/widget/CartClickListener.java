package app.core.ui.widget;

import android.os.SystemClock;
import android.view.View;

import com.privalio.presentation.widget.FloatingCartView;

/** A tap on the floating cart goes to its cart listener; taps within the interval after one are ignored. */
public class CartClickListener implements View.OnClickListener {

    private final FloatingCartView view;
    private final int intervalMs;
    private long last = -1;

    public CartClickListener(FloatingCartView view, int intervalMs) {
        this.view = view;
        this.intervalMs = intervalMs;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (last >= 0 && now - last < intervalMs) {
            return;
        }
        last = now;
        if (view.cartClickListener != null) {
            view.cartClickListener.onClick(v);
        }
    }
}
