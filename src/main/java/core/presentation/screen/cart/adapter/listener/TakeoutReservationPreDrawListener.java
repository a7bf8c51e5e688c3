/*
 * Fills the reservation time line once. Registered as a pre-draw listener, it unregisters on its
 * first call. It then formats the item's reservation time, appends the takeout discount the
 * delegate formats, and writes the result into timeTextView.
 */
package core.presentation.screen.cart.adapter.listener;

import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.privalio.presentation.ui.cart.adapter.delegate.CartReceiveTypeAdapterDelegate;
import com.renrinex.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.core.presentation.ui.common.view.util.ViewUtils;
import core.presentation.screen.cart.adapter.item.CartReceiveTypeItem;

/**
 * Once the takeout discount is laid out: the reserved time is written under it (with the discount
 * when one shows), then the listener takes itself off.
 */
public class TakeoutReservationPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final CartReceiveTypeAdapterDelegate delegate;
    private final ViewTreeObserver observer;
    private final TextView discountTextView;
    private final CartReceiveTypeItem item;
    private final TextView timeTextView;

    public TakeoutReservationPreDrawListener(CartReceiveTypeAdapterDelegate delegate, ViewTreeObserver observer, TextView discountTextView,
                                             CartReceiveTypeItem item, TextView timeTextView) {
        this.delegate = delegate;
        this.observer = observer;
        this.discountTextView = discountTextView;
        this.item = item;
        this.timeTextView = timeTextView;
    }

    @Override
    public boolean onPreDraw() {
        // The stored observer may be dead by the first draw, and removing from a dead observer
        // throws. In that case the discount view's current observer is used instead.
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        } else {
            discountTextView.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        // The pattern comes from a string resource and is applied with Locale.KOREA.
        SimpleDateFormat sdf = new SimpleDateFormat(ViewUtils.getString(R.string.cart_reservation_date_time_format), Locale.KOREA);
        String time = sdf.format(item.reservationTime);
        String discount = delegate.formatTakeoutDiscount(item);
        // An empty discount leaves the time alone; otherwise the discount follows the time after "
        // · ".
        timeTextView.setText(discount.isEmpty() ? time : time + " · " + discount);
        // Returning true lets this frame draw.
        return true;
    }
}
