/*
 * Counts timer ticks in the fragment's shared tickDecrement field, which TimerTickConsumer
 * compares with remainingTicks.
 */
package app.core.feature.ui.shop.detail;


import com.privalio.presentation.ui.shop.detail.ShopDetailFragment;

/** Counts one second of the menu tab's timer. */
public final class TimerTickAction implements io.reactivex.functions.Consumer<Long> {

    private final ShopDetailFragment fragment;

    public TimerTickAction(ShopDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void accept(Long tick) {
        // The tick value is ignored; each emission adds exactly one.
        fragment.tickDecrement++;
    }
}
