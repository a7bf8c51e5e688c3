/*
 * A runnable that scrolls whichever tab is current when it runs by offsetPx.
 */
package app.core.feature.ui.shop.detail;

import com.privalio.presentation.ui.shop.detail.ShopDetailFragment;

/** Nudges the current tab's list by an offset (a hint that the page scrolls). */
public final class FoolingScrollAction implements Runnable {

    private final ShopDetailFragment fragment;
    private final int offsetPx;

    public FoolingScrollAction(ShopDetailFragment fragment, int offsetPx) {
        this.fragment = fragment;
        this.offsetPx = offsetPx;
    }

    @Override public void run() {
        // The current tab is read at run time, not at construction, and if there is no tab the run
        // does nothing.
        if (fragment.currentContentFragment != null) {
            fragment.currentContentFragment.smoothScrollByOffset(offsetPx);
        }
    }
}
