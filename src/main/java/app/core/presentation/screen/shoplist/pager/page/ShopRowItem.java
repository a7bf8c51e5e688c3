package app.core.presentation.screen.shoplist.pager.page;

import com.galradex.item.FranchiseShopItem;
import com.privalio.presentation.model.ListItem;

/** A shop of a list page. */
public class ShopRowItem implements ListItem {

    public final FranchiseShopItem shop;

    public ShopRowItem(FranchiseShopItem shop) {
        this.shop = shop;
    }
}
