/*
 * Forwards a cart tap to FloatingCartView's cartClickListener; the interval from the constructor
 * goes to IntervalClickListener.
 */
package app.core.ui.widget;

import android.view.View;

import com.privalio.presentation.widget.FloatingCartView;
import com.privalio.util.IntervalClickListener;

/** The cart button's tap: hands it to the button's click listener, at most once in the given milliseconds. */
public class CartClickListener extends IntervalClickListener {

    private final FloatingCartView cartView;

    public CartClickListener(FloatingCartView cartView, int intervalMillis) {
        super(intervalMillis);
        this.cartView = cartView;
    }

    @Override
    protected void onIntervalClick(View v) {
        // The listener is read at each tap, so one set later still gets taps; with none set, the
        // tap is ignored.
        if (cartView.cartClickListener != null) {
            cartView.cartClickListener.onClick(v);
        }
    }
}
