/*
 * An immutable list row for one menu search result. The constructor turns a null name or
 * description into an empty string, so these fields never hold null; price and soldOut are stored
 * as given.
 */
package app.main.domain.model.menu;

import com.privalio.presentation.model.ListItem;

/** One menu of a shop as its menu search lists it: number, name, description, first price, sold out. */
public class ShopMenuItem implements ListItem {

    public final long id;
    public final String name;
    public final String description;
    public final int price;
    public final boolean soldOut;

    public ShopMenuItem(long id, String name, String description, int price, boolean soldOut) {
        this.id = id;
        this.name = name == null ? "" : name;
        this.description = description == null ? "" : description;
        this.price = price;
        this.soldOut = soldOut;
    }
}
