/*
 * Opens a tapped banner's URL through the deep-link router in the context of the host fragment's
 * activity.
 */
package app.main.presentation.ui.shoplist.responsive.page.adapter;

import android.net.Uri;

import com.privalio.deeplink.DeepLinkRouter;
import com.privalio.presentation.ui.shoplist.responsive.page.ResponsiveShopListFragment;

import app.client.presentation.feature.model.banner.BannerItem;

/** A page's banner row: a tapped banner opens its link (the page's presenter logs those shown). */
public class ResponsiveBannerListener implements BannerListener {

    /**
     * Public so that BannerInteractor can reach the host fragment's presenter.
     */
    public final ResponsiveShopListFragment host;

    public ResponsiveBannerListener(ResponsiveShopListFragment host) {
        this.host = host;
    }

    @Override
    public void onBannerClick(BannerItem banner, int position) {
        // Banners with no URL are skipped, as are taps while the fragment has no activity.
        if (banner.url != null && !banner.url.isEmpty() && host.getActivity() != null) {
            DeepLinkRouter.with(host.getActivity()).open(Uri.parse(banner.url));
        }
    }
}
