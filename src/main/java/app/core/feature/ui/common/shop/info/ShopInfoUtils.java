/*
 * A static helper only. A null shop, a null link and an empty link all mean there is no floating
 * button.
 */
package app.core.feature.ui.common.shop.info;

import app.core.data.model.shop.ShopInfo;

/** Rules about a shop's page that several screens share. */
public final class ShopInfoUtils {

    private ShopInfoUtils() {
    }

    /** Whether the shop's page shows a floating button at its bottom (the lists leave room for it). */
    public static boolean hasBottomFloatingButton(ShopInfo shopInfo) {
        return shopInfo != null && shopInfo.floatingButtonLink != null && !shopInfo.floatingButtonLink.isEmpty();
    }
}
