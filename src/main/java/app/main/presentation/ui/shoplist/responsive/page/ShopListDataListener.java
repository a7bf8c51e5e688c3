/*
 * A banner listener bound to a page fragment that adds nothing of its own, so a tapped banner
 * opens its link through the inherited onBannerClick.
 */
package app.main.presentation.ui.shoplist.responsive.page;

import com.privalio.presentation.ui.shoplist.responsive.page.ResponsiveShopListFragment;

import app.main.presentation.ui.shoplist.responsive.page.adapter.ResponsiveBannerListener;

/** The page's banner row: banners shown are logged, a tapped one opens its link. */
public class ShopListDataListener extends ResponsiveBannerListener {

    public ShopListDataListener(ResponsiveShopListFragment fragment) {
        super(fragment);
    }
}
