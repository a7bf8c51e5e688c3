/*
 * Models one extra-option row as list data: identity, group, name, price and sold-out state are
 * fixed at construction, while checked, enabled and lastItem can be reassigned later on the same
 * object.
 */
package app.order.menu.option.model;

import com.privalio.presentation.model.ListItem;

/** One row of an optional (extra) option group, a check box with a price. */
public class NormalOption implements ListItem {
    public final long id;
    public final long groupId;
    /** At most this many options of the group may be checked. */
    public final int groupMaxSelection;
    public final String name;
    /**
     * The string form of the price; priceValue carries the amount as a long.
     */
    public final String price;
    public final long priceValue;
    public final boolean soldOut;
    public boolean checked;
    public boolean enabled = true;
    public boolean lastItem;

    public NormalOption(long id, long groupId, int groupMaxSelection, String name, String price, long priceValue,
                        boolean soldOut) {
        this.id = id;
        this.groupId = groupId;
        this.groupMaxSelection = groupMaxSelection;
        this.name = name;
        this.price = price;
        this.priceValue = priceValue;
        this.soldOut = soldOut;
    }
}
