/*
 * Mutable holder for the cart's order bar and notices. It starts out loading, with delivery as the
 * way of receiving, an empty total text and zero counts, until the cart's values are written into
 * it.
 */
package app.main.presentation.feature.cart.adapter.state;

import app.core.type.OrderType;

/** What the cart's order bar and notices show: the total, the count, the way of receiving, the alcohol notice. */
public class CartState {
    public boolean loading = true;
    public boolean minOrderSatisfied;
    public OrderType receiveType = OrderType.DELIVERY;
    /** The total as shown ("12,000원"). */
    public String totalPrice = "";
    /**
     * The numeric total, kept beside the display text so that checks do not have to parse the
     * text.
     */
    public int totalPriceValue;
    public int itemCount;
    public boolean hasAlcohol;
    public String alcoholMessage;
    public boolean isBaera;
}
