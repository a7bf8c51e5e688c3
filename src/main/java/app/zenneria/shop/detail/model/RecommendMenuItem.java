/*
 * Adds nothing to NormalMenuItem, so it differs only in its type, which lets code tell menus in
 * the pager from normal rows.
 */
package app.zenneria.shop.detail.model;

/** A menu of the shop's recommended pager. */
public class RecommendMenuItem extends NormalMenuItem {
    public RecommendMenuItem(long menuGroupId, long menuId, long optionId, String name, String description, String price,
                             long priceValue, String imageUrl, boolean isSoldOut, boolean isAdult, boolean hasOptions) {
        super(menuGroupId, menuId, optionId, name, description, price, priceValue, imageUrl, isSoldOut, isAdult, hasOptions);
    }
}
