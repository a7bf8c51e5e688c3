package app.core.ui.widget;

import android.os.SystemClock;
import android.view.View;

import com.privalio.presentation.widget.FloatingCartView;

/** The cart button's tap: hands it to the button's click listener, at most once in the given milliseconds. */
public class CartClickListener implements View.OnClickListener {

    private final FloatingCartView cartView;
    private final int intervalMillis;
    private long lastClick;

    public CartClickListener(FloatingCartView cartView, int intervalMillis) {
        this.cartView = cartView;
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < intervalMillis) {
            return;
        }
        lastClick = now;
        if (cartView.cartClickListener != null) {
            cartView.cartClickListener.onClick(v);
        }
    }
}
