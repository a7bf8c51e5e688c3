/*
 * Single-constant enum pairing a title string resource with a log name; the getters return the
 * public final fields.
 */
package app.core.type;

import com.renrinex.R;

/** The member's order history pages: the title of the page and its log name. */
public enum OrderHistoryType {
    /**
     * The page's title resource and the log name "OrderHistory".
     */
    ORDER(R.string.drawer_menu_order_history, "OrderHistory");

    public final int titleResId;
    public final String path;

    OrderHistoryType(int titleResId, String path) {
        this.titleResId = titleResId;
        this.path = path;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public String getPath() {
        return path;
    }
}
