/*
 * A mutable holder of one price line. The no-argument constructor leaves every text empty rather
 * than null and both flags false; the two-argument one sets only name and price.
 */
package app.core.presentation.ui.shop.detail.contents.menu.model;

/**
 * One price line of a dish (a dish may have several sizes): its name, the price, and for a
 * discounted dish the original price, optionally on its own line before the sale price.
 */
public class MenuPriceItem {
    public String name = "";
    public String price = "";
    public boolean hasDiscount;
    public String discountPrice = "";
    public boolean lineBreak;

    public MenuPriceItem() {
    }

    public MenuPriceItem(String name, String price) {
        this.name = name;
        this.price = price;
    }
}
