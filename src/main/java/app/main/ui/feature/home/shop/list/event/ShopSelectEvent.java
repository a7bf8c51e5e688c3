/*
 * An immutable message carrying a chosen shop's numeric id and nothing else.
 */
package app.main.ui.feature.home.shop.list.event;

/** A shop picked in a shop list: the shop page opens for it. */
public class ShopSelectEvent {

    public final long shopId;

    public ShopSelectEvent(long shopId) {
        this.shopId = shopId;
    }
}
