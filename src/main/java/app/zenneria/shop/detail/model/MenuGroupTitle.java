/*
 * Header row for one group in the list built by buildMenuItems; isFirst is true only for the first
 * group, so the top group can be told apart from the rest.
 */
package app.zenneria.shop.detail.model;

import com.privalio.presentation.model.ListItem;

/** The title row of a menu group. */
public class MenuGroupTitle implements ListItem {
    public final String title;
    public final boolean isFirst;

    public MenuGroupTitle(String title, boolean isFirst) {
        this.title = title;
        this.isFirst = isFirst;
    }
}
