/*
 * A mutable holder filled by from(), which reads each shop_info field as text and uses "" for
 * missing or JSON-null values, so no string field is null right after from(). A ShopInfo built
 * directly keeps the defaults below.
 */
package app.core.data.model.shop;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The shop the shop page shows, read from shop/detail's shop_info. */
public class ShopInfo {

    public long shopNumber;
    public String shopName = "";
    /** The shop's virtual number (Vel_No), dialled first. */
    public String primaryPhoneNumber = "";
    /** The franchise's number (Fr_Tel_No), dialled when there is no virtual number. */
    public String secondaryPhoneNumber = "";
    public String phoneNumber = "";
    public String notice = "";
    /** The link of the page's bottom floating button (an order or event button), or "". */
    public String floatingButtonLink = "";
    /**
     * Defaults to a shown cart.
     */
    public CartOption cartOption = new CartOption(false);

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean hasNotice() {
        // Null, empty or whitespace-only notices count as no notice.
        return notice != null && !notice.trim().isEmpty();
    }

    /** The shop of [info] (shop_info of shop/detail); [shopNumber] where it names none. */
    public static ShopInfo from(JsonObject info, long shopNumber) {
        ShopInfo shop = new ShopInfo();
        String number = text(info, "Shop_No");
        // Only an all-digit Shop_No is used, e.g. "0123" gives 123, while "", "12a" or "-5" keep
        // the number passed in; a digit run too long for a long makes parseLong throw.
        shop.shopNumber = number.matches("\\d+") ? Long.parseLong(number) : shopNumber;
        shop.shopName = text(info, "Shop_Nm");
        shop.primaryPhoneNumber = text(info, "Vel_No");
        shop.secondaryPhoneNumber = text(info, "Fr_Tel_No");
        shop.phoneNumber = text(info, "Tel_No");
        shop.notice = text(info, "Shop_Notice");
        shop.floatingButtonLink = text(info, "Floating_Btn_Url");
        // The cart is hidden only when Cart_Yn is exactly "N"; "n", "" or a missing field leave it
        // shown.
        shop.cartOption = new CartOption("N".equals(text(info, "Cart_Yn")));
        return shop;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        // A null object, an absent key and a JSON null all give "".
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Whether the page shows the floating cart. */
    public static class CartOption {
        private final boolean cartHidden;

        public CartOption(boolean cartHidden) {
            this.cartHidden = cartHidden;
        }

        public boolean isCartHidden() {
            return cartHidden;
        }
    }
}
