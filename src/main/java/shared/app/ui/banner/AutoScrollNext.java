/*
 * On each timer tick, smooth-scrolls the banner's loop pager one page ahead.
 */
package shared.app.ui.banner;

import com.privalio.presentation.widget.PrivalioBannerView;

import io.reactivex.functions.Consumer;

/** A tick of the banner's auto scroll: the next banner (after the last, the first). */
public class AutoScrollNext implements Consumer<Long> {

    private final PrivalioBannerView view;

    public AutoScrollNext(PrivalioBannerView view) {
        this.view = view;
    }

    @Override
    public void accept(Long tick) {
        // With no adapter, or with one banner or none, ticks do nothing, so a single banner stays
        // still.
        if (view.getAdapter() != null && view.getAdapter().getRealCount() > 1) {
            view.loopViewPager.setCurrentItem(view.loopViewPager.getCurrentItem() + 1, true);
        }
    }
}
