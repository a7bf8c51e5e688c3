/*
 * Receives each tick of the banner's timer and moves HomeMainBannerView's loop pager one page on,
 * animated.
 */
package app.core.ui.widget;

import com.privalio.presentation.widget.HomeMainBannerView;

import io.reactivex.functions.Consumer;

/** A tick of the home banner's auto scroll: the next banner (after the last, the first). */
public class BannerAutoScrollConsumer implements Consumer<Long> {

    private final HomeMainBannerView view;

    public BannerAutoScrollConsumer(HomeMainBannerView view) {
        this.view = view;
    }

    @Override
    public void accept(Long tick) {
        // Ticks are skipped while the user drags or while looping is off.
        if (!view.dragging && view.looping) {
            view.loopViewPager.setCurrentItem(view.loopViewPager.getCurrentItem() + 1, true);
        }
    }
}
