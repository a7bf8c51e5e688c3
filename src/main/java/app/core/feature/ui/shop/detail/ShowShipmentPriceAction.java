/*
 * Makes the fragment's status info row visible without setting any text, so the row shows whatever
 * it already holds.
 */
package app.core.feature.ui.shop.detail;


import com.privalio.presentation.ui.shop.detail.ShopDetailFragment;

/** Shows the delivery price line under the page (the status info row). */
public final class ShowShipmentPriceAction implements Runnable {

    private final ShopDetailFragment fragment;

    public ShowShipmentPriceAction(ShopDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        fragment.shopStatusInfoLayout.setVisibility(android.view.View.VISIBLE);
    }
}
