/*
 * Reveals the status info row and announces its button text for accessibility users.
 */
package app.core.feature.ui.shop.detail;


import com.privalio.presentation.ui.shop.detail.ShopDetailFragment;

/** The shop is not open yet: the page tells the member so (an announcement for the status row). */
public final class ShopOpenAlarmAction implements Runnable {

    private final ShopDetailFragment fragment;

    public ShopOpenAlarmAction(ShopDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        // The row is made visible first, so the announced text belongs to a row that is on screen.
        fragment.shopStatusInfoLayout.setVisibility(android.view.View.VISIBLE);
        fragment.announceForAccessibility(fragment.shopStatusInfoButton.getText().toString());
    }
}
