/*
 * Carries the shop number and menu id of the added menu; the no-argument form posts an event with
 * both null.
 */
package app.core.domain.event;

/** Posted (sticky) on the event bus when a menu was put in the cart: the cart button animates its count. */
public class MenuAddEvent {

    public final String shopNo;
    public final String menuId;

    public MenuAddEvent() {
        this(null, null);
    }

    public MenuAddEvent(String shopNo, String menuId) {
        this.shopNo = shopNo;
        this.menuId = menuId;
    }
}
