/*
 * Holds one choice's fixed data (identity, name, price, picture address and how to draw it) plus
 * checked and enabled, which stay changeable.
 */
package app.order.menu.option.model;

/** One choice of an essential option group; a placeholder fills an empty cell of the circle grid. */
public class OptionItem {
    public final long id;
    public final String name;
    /** The price as shown, for example "+500원". */
    public final String price;
    /**
     * The amount behind price, as a number.
     */
    public final long priceValue;
    public final String imageUrl;
    public final OptionDisplayType displayType;
    /**
     * OptionGroup.checkedCount leaves placeholder items out, even when they are checked.
     */
    public final boolean placeholder;
    public boolean checked;
    public boolean enabled = true;

    public OptionItem(long id, String name, String price, long priceValue, String imageUrl,
                      OptionDisplayType displayType, boolean placeholder) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.priceValue = priceValue;
        this.imageUrl = imageUrl;
        this.displayType = displayType;
        this.placeholder = placeholder;
    }
}
