/*
 * Immutable cart row, compared field by field so that a changed row can be told apart from an
 * unchanged one.
 */
package common.app.presentation.ui.cart.adapter.item;

import com.privalio.presentation.model.ListItem;

import java.util.List;

/** A menu in the cart: its name and chosen options, count, prices (whole line) and stock. */
public class CartMenuItem implements ListItem {
    /** The item's row in the cart of its shop (CartDatabase position). */
    public final int position;
    public final String title;
    public final List<String> options;
    public final int quantity;
    public final int paymentPrice;
    public final int menuPrice;
    public final boolean showMenuPrice;
    public final int stock;
    public final boolean soldOut;
    public final boolean mustChange;
    public final boolean adultOnly;

    public CartMenuItem(int position, String title, List<String> options, int quantity, int paymentPrice, int menuPrice,
                        boolean showMenuPrice, int stock, boolean soldOut, boolean mustChange, boolean adultOnly) {
        this.position = position;
        this.title = title;
        this.options = options;
        this.quantity = quantity;
        this.paymentPrice = paymentPrice;
        this.menuPrice = menuPrice;
        this.showMenuPrice = showMenuPrice;
        this.stock = stock;
        this.soldOut = soldOut;
        this.mustChange = mustChange;
        this.adultOnly = adultOnly;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CartMenuItem)) {
            return false;
        }
        CartMenuItem other = (CartMenuItem) o;
        // Leaves out menuPrice, showMenuPrice, mustChange and adultOnly, so items that differ only
        // there are equal. title and options must be non-null, or this throws.
        return position == other.position && title.equals(other.title) && options.equals(other.options)
                && quantity == other.quantity && paymentPrice == other.paymentPrice && stock == other.stock && soldOut == other.soldOut;
    }

    @Override
    public int hashCode() {
        // Uses only position and title, which equals also checks, so equal items always hash
        // alike. Position 2 with title "Tea" gives 62 plus the title's hash.
        return position * 31 + title.hashCode();
    }
}
