/*
 * Scrolls the current content tab by a share of the header's scroll range.
 */
package app.core.feature.ui.shop.detail;


import com.privalio.presentation.ui.shop.detail.ShopDetailFragment;

/** Scrolls the current tab so the header is fully collapsed. */
public final class SwipeToMaxAction implements Runnable {

    private final ShopDetailFragment fragment;

    public SwipeToMaxAction(ShopDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        if (fragment.currentContentFragment != null) {
            // Passes minus 70 percent of the range, so a range of 400 px gives an offset of -280;
            // with no current tab nothing scrolls.
            fragment.currentContentFragment.smoothScrollByOffset(-fragment.headerLayout.getScrollRange() * 0.7F);
        }
    }
}
