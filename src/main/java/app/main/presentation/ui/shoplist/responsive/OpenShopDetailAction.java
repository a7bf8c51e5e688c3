/*
 * Runnable that opens the shop detail screen for one summary through ShopNavigator.
 */
package app.main.presentation.ui.shoplist.responsive;

import com.privalio.presentation.ui.shop.ShopDetailActivity;
import com.privalio.presentation.ui.shoplist.responsive.ResponsiveShopListPagerActivity;

import app.main.navigation.shop.ShopNavigator;
import app.main.presentation.ui.shoplist.responsive.model.ShopSummary;

/** Opens a shop's page. */
public class OpenShopDetailAction implements Runnable {

    private final ResponsiveShopListPagerActivity activity;
    private final ShopSummary shop;

    public OpenShopDetailAction(ResponsiveShopListPagerActivity activity, ShopSummary shop) {
        this.activity = activity;
        this.shop = shop;
    }

    @Override
    public void run() {
        // Only the shop number and name come from the summary. The other extra arguments are fixed
        // at "", 0 and three false values.
        ShopNavigator.openShopDetail(activity, new ShopDetailActivity.ShopDetailExtra(shop.shopNo, "", 0, false, false, false, shop.shopName));
    }
}
