/*
 * Adds to a list item the ids, price and option flag that a menu row needs for a direct cart add.
 */
package app.zenneria.presentation.base;

import com.privalio.presentation.model.ListItem;

/** A menu of a table-order shop as a list row. */
public interface MenuItem extends ListItem {
    boolean hasOptions();

    long getMenuGroupId();

    long getMenuId();

    long getPrice();

    /** The menu's one price option, sent with a menu that has no options to choose. */
    long getOptionId();
}
