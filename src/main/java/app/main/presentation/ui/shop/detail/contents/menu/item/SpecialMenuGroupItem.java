/*
 * Immutable row model for a special menu group heading. The title text, a drawable resource id for
 * the title image and the border flag are fixed at construction.
 */
package app.main.presentation.ui.shop.detail.contents.menu.item;

import com.privalio.presentation.model.ListItem;

/**
 * The heading of a special menu group (e.g. the shop's signature dishes), drawn as a title image,
 * with a border above it when it does not open the list.
 */
public class SpecialMenuGroupItem implements ListItem {
    public final String title;
    public final int titleImageResId;
    public final boolean showTopBorder;

    public SpecialMenuGroupItem(String title, int titleImageResId, boolean showTopBorder) {
        this.title = title;
        this.titleImageResId = titleImageResId;
        this.showTopBorder = showTopBorder;
    }
}
