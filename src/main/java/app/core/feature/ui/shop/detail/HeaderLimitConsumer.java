/*
 * Fed by ShopDetailPresenter.updateScrollState with the negation of timerStopped. The timer starts
 * only when that value and the fragment's headerAtLimit are both true.
 */
package app.core.feature.ui.shop.detail;


import com.privalio.presentation.ui.shop.detail.ShopDetailFragment;

/** Told whether the menu tab's timer may still run: it starts when the header is at its limit. */
public final class HeaderLimitConsumer implements io.reactivex.functions.Consumer<Boolean> {

    private final ShopDetailFragment fragment;

    public HeaderLimitConsumer(ShopDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void accept(Boolean allowed) {
        if (allowed && fragment.headerAtLimit) {
            fragment.startTimer();
        }
    }
}
