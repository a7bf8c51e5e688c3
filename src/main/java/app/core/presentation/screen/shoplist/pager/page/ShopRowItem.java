/*
 * Wraps one shop for the list adapter and turns its back-end badges into badge items once, at
 * construction, so binding a row only hands this prepared list to the badge adapter.
 */
package app.core.presentation.screen.shoplist.pager.page;

import com.galradex.item.FranchiseShopItem;
import com.privalio.presentation.model.ListItem;

import java.util.ArrayList;
import java.util.List;

import app.main.presentation.ui.shop.list.adapter.item.ShopAdBadgeItem;
import app.main.presentation.ui.shop.list.adapter.item.ShopListItem;
import app.main.presentation.ui.shop.list.adapter.item.ShopServiceImageBadgeItem;
import app.main.presentation.ui.shop.list.adapter.item.ShopServiceTextBadgeItem;

/** A shop of a list page, with its badges (the back end's, in its order; a kind it does not know is left out). */
public class ShopRowItem implements ListItem {

    public final FranchiseShopItem shop;
    public final List<ShopListItem> badges = new ArrayList<>();

    public ShopRowItem(FranchiseShopItem shop) {
        this.shop = shop;
        // A null badge list gives no badges rather than failing.
        for (FranchiseShopItem.Badge b : shop.badges == null ? new ArrayList<FranchiseShopItem.Badge>() : shop.badges) {
            // AD_TXT and SVC_TXT keep the text and its three colors; SVC_IMG keeps the image
            // address, width, height and text.
            if ("AD_TXT".equals(b.type)) {
                badges.add(new ShopAdBadgeItem(b.text, b.textColor, b.backgroundColor, b.borderColor));
            } else if ("SVC_TXT".equals(b.type)) {
                badges.add(new ShopServiceTextBadgeItem(b.text, b.textColor, b.backgroundColor, b.borderColor));
            } else if ("SVC_IMG".equals(b.type)) {
                badges.add(new ShopServiceImageBadgeItem(b.imageUrl, b.width, b.height, b.text));
            }
        }
    }
}
