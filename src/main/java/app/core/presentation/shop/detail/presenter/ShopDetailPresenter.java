/*
 * Holds one content tab's rows, a loaded flag and the shop/detail JSON the rows were built from.
 * setItems replaces the rows in place and marks the tab loaded. getItems hands out that same list,
 * so readers see later replacements without asking again.
 */
package app.core.presentation.shop.detail.presenter;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A content tab's presenter: the rows its list shows, and whether they are loaded. The tab's
 * observers ({@code ContentDataObserver}, {@code ContentStateObserver}) read it once the view exists.
 */
public class ShopDetailPresenter {

    /**
     * One list for the presenter's whole life: setItems clears and refills it rather than swapping
     * it, which keeps references taken from getItems current.
     */
    private final List<Object> items = new ArrayList<>();
    private boolean loaded;
    private JsonObject source;

    public List<Object> getItems() {
        return items;
    }

    /**
     * Null rows clear the list and still count as loaded, so an empty answer shows as a loaded tab
     * with no rows; nothing here sets loaded back to false.
     */
    public void setItems(List<?> rows) {
        items.clear();
        if (rows != null) {
            items.addAll(rows);
        }
        loaded = true;
    }

    /** The page's shop/detail answer that the rows were made from (null before it loaded). */
    public JsonObject getSource() {
        return source;
    }

    public void setSource(JsonObject source) {
        this.source = source;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** The menu's info link was tapped in the title (the info tab shows the menu info rows). */
    public void onViewMenuInfoClick() {
    }
}
