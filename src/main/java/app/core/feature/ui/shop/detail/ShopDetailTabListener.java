/*
 * Callbacks that the shop page's header order tabs use to reach the page: tab selection, the texts
 * for the cooking and delivery time tooltips, coupon download, and header moves such as expand,
 * collapse and detach. Every method has an empty default, so a host overrides only the calls it
 * handles.
 */
package app.core.feature.ui.shop.detail;

/**
 * The shop page as the header's order tabs see it: told of the selected order tab, the texts of
 * the time tooltips and the header's moves. Every call is optional for a host (no-op by default).
 */
public interface ShopDetailTabListener {
    default void onCouponDownloadClick() { }
    default void detachHeader() { }
    default void expandHeader() { }
    default void reselectTab() { }
    default void reloadTab() { }
    default void collapseHeader() { }
    /**
     * Each setter receives the text its tooltip shows; by default the text is dropped.
     */
    default void setDeliveryTimeDescription(String description) { }
    default void setCookingTimeDescription(String description) { }
    default void onDeliveryOrderTabSelected() { }
    default void onBaeminorderOrderTabSelected() { }
    /** The cooking time's question mark was tapped: the page shows its tooltip. */
    default void showCookingTimeQuestionMark() { }
    /** The delivery tip's detail mark was tapped: the page shows the tip table. */
    default void onDeliveryTipDetailClick() { }
}
