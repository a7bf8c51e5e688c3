/*
 * The header contract that the page and its content tabs call: scroll positions, layout listener
 * registration and which order tab is shown.
 */
package app.core.feature.ui.shop.detail.header;

/** The shop page's header as the page and its content tabs drive it: scrolls, layout, order tabs. */
public interface ShopDetailTabView {

    /** The order tab the header shows: delivery, or takeout (order ahead and pick up). */
    enum TabType {
        DELIVERY,
        TAKEOUT
    }

    void onPresenterScrolled(int y, int z);

    void registerLayoutListener();

    void showDeliveryOrderTab();

    void showBaeminorderTab();
}
