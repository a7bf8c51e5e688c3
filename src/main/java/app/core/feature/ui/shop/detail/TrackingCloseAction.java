/*
 * Hides the menu search tooltip view when the page opens.
 */
package app.core.feature.ui.shop.detail;


import com.privalio.presentation.ui.shop.detail.ShopDetailFragment;

/** Opening the page ends the tracking of the list it came from: the search bar of the page starts closed. */
public final class TrackingCloseAction implements Runnable {

    private final ShopDetailFragment fragment;

    public TrackingCloseAction(ShopDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        // GONE rather than INVISIBLE, so the tooltip also gives up its layout space.
        fragment.menuSearchTooltipView.setVisibility(android.view.View.GONE);
    }
}
