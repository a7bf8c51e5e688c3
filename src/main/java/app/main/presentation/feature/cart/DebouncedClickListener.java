/*
 * Forwards a debounced toolbar tap to the presenter's onMenuClicked, which clears the cart. The
 * same wait time is passed as both of the base class's arguments.
 */
package app.main.presentation.feature.cart;

import android.view.View;

import com.privalio.presentation.ui.cart.CartActivity;

/** The cart toolbar's "delete all": empties the cart; taps within [waitTime] ms of the last are dropped. */
public class DebouncedClickListener extends com.privalio.util.DebouncedClickListener {
    private final CartActivity activity;

    public DebouncedClickListener(CartActivity activity, long waitTime) {
        super(waitTime, waitTime);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.presenter.onMenuClicked();
    }
}
