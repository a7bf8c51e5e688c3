/*
 * Derives the row's flags in the constructor from the offered options and the chosen type. Each
 * way is visible when options contains it and selected when it equals the choice, so at most one
 * is selected, and a null choice selects none. For example, options [DELIVERY, TAKEOUT] with
 * TAKEOUT chosen gives eat-in hidden and takeout selected.
 */
package core.presentation.screen.cart.adapter.item;

import com.privalio.presentation.model.ListItem;

import java.util.List;

import app.core.type.OrderType;

/** How the order is received (delivery, takeout, eat in): the ways the shop offers, the one chosen, a reserved time. */
public class CartReceiveTypeItem implements ListItem {
    public final List<OrderType> options;
    public final boolean deliveryVisible;
    public final boolean takeoutVisible;
    public final boolean eatInVisible;
    public final boolean deliverySelected;
    public final boolean takeoutSelected;
    public final boolean eatInSelected;
    public final boolean reservationEnabled;
    /** The reserved time (ms); 0: none. */
    public final long reservationTime;
    public final int takeoutDiscountPrice;
    public final int takeoutDiscountRate;
    /** The minimum-order tooltip is still to be shown (once). */
    public boolean showTooltip;

    public CartReceiveTypeItem(List<OrderType> options, OrderType selected, boolean reservationEnabled, long reservationTime,
                               int takeoutDiscountPrice, int takeoutDiscountRate, boolean showTooltip) {
        this.options = options;
        this.deliveryVisible = options.contains(OrderType.DELIVERY);
        this.takeoutVisible = options.contains(OrderType.TAKEOUT);
        this.eatInVisible = options.contains(OrderType.EAT_IN);
        this.deliverySelected = selected == OrderType.DELIVERY;
        this.takeoutSelected = selected == OrderType.TAKEOUT;
        this.eatInSelected = selected == OrderType.EAT_IN;
        this.reservationEnabled = reservationEnabled;
        this.reservationTime = reservationTime;
        this.takeoutDiscountPrice = takeoutDiscountPrice;
        this.takeoutDiscountRate = takeoutDiscountRate;
        this.showTooltip = showTooltip;
    }

    public boolean hasReservation() {
        // Any time of zero or below counts as no reservation.
        return reservationTime > 0;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CartReceiveTypeItem)) {
            return false;
        }
        CartReceiveTypeItem other = (CartReceiveTypeItem) o;
        // The options must match in the same order; the visibility flags follow from them.
        // reservationEnabled, the discount figures and showTooltip are not compared.
        return options.equals(other.options) && deliverySelected == other.deliverySelected && takeoutSelected == other.takeoutSelected
                && eatInSelected == other.eatInSelected && reservationTime == other.reservationTime;
    }

    @Override
    public int hashCode() {
        // A constant hash, which is consistent with equals.
        return 3;
    }
}
