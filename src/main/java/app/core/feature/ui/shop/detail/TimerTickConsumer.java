/*
 * On every tick, checks whether the fragment's tickDecrement has reached remainingTicks. Once it
 * has, the timer stops and the search tooltip appears.
 */
package app.core.feature.ui.shop.detail;


import com.privalio.presentation.ui.shop.detail.ShopDetailFragment;

/** Once the menu tab has been read for its seconds, the timer stops and the menu search's tooltip shows. */
public final class TimerTickConsumer implements io.reactivex.functions.Consumer<Long> {

    private final ShopDetailFragment fragment;

    public TimerTickConsumer(ShopDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void accept(Long tick) {
        // With remainingTicks at 30, this is false until tickDecrement reaches 30 and stays true
        // on every later tick.
        if (fragment.tickDecrement >= fragment.remainingTicks) {
            // The block is posted to the main thread because it touches views, whatever thread the
            // tick arrives on.
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                fragment.pauseTimer();
                fragment.presenter.stopTimer();
                fragment.showSearchTooltipDialog();
            });
        }
    }
}
