/*
 * Receives the change when a menu group heading is folded or unfolded, with the group's new state
 * and its index in the list.
 */
package app.main.presentation.ui.shop.detail.contents.menu;

import com.privalio.presentation.ui.shop.detail.contents.menu.model.MenuGroupItem;

/** Told when a menu group heading is folded or unfolded (the list shows or hides its dishes). */
public interface MenuGroupCallback {
    /**
     * position may be -1 when the group is not found in the list the click listener holds.
     */
    void onMenuGroupExpandChanged(MenuGroupItem item, boolean expanded, int position);
}
