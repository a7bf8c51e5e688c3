/*
 * Carries the two values MenuRepository puts into the menu detail query, next to the shop key it
 * holds itself.
 */
package app.zenneria.data.remote.request;

/** Asks the back end for one menu of a shop (the menu videos screen's "menu detail" tap). */
public class MenuDetailRequest {
    public final long shopNo;
    public final String menuId;

    public MenuDetailRequest(long shopNo, String menuId) {
        this.shopNo = shopNo;
        this.menuId = menuId;
    }
}
