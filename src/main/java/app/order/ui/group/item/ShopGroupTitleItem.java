/*
 * Carries only the title text, fixed at construction, as a list item.
 */
package app.order.ui.group.item;

import com.privalio.presentation.model.ListItem;

/** The title row of a shop group. */
public class ShopGroupTitleItem implements ListItem {
    public final String title;

    public ShopGroupTitleItem(String title) {
        this.title = title;
    }
}
