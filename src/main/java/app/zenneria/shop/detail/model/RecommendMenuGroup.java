/*
 * One list row that wraps all recommended menus for the pager; buildMenuItems adds it only when at
 * least one recommendation exists.
 */
package app.zenneria.shop.detail.model;

import com.privalio.presentation.model.ListItem;

import java.util.List;

/** The recommended menus, shown as one pager row. */
public class RecommendMenuGroup implements ListItem {
    public final List<RecommendMenuItem> menuItems;

    public RecommendMenuGroup(List<RecommendMenuItem> menuItems) {
        this.menuItems = menuItems;
    }
}
