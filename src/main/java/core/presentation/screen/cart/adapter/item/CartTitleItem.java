/*
 * An immutable row equal to another by title text; hashCode uses the same title, so both methods
 * need a non-null title.
 */
package core.presentation.screen.cart.adapter.item;

import com.privalio.presentation.model.ListItem;

/** The cart's shop, above its menus. */
public class CartTitleItem implements ListItem {
    public final String title;

    public CartTitleItem(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CartTitleItem && ((CartTitleItem) o).title.equals(title);
    }

    @Override
    public int hashCode() {
        return title.hashCode();
    }
}
