/*
 * Opens a tapped banner's link through the deep-link router, using the fragment's activity as the
 * starting context.
 */
package app.client.presentation.feature.shoplist.page.baera;

import android.net.Uri;

import com.privalio.deeplink.DeepLinkRouter;

import app.client.presentation.feature.model.banner.BannerItem;
import app.client.presentation.feature.shoplist.page.baera.adapter.delegate.BannerCallbacks;

import com.privalio.presentation.ui.shoplist.baera.page.BaeraShopListFragment;

/** The banner row's banners: a shown one is logged, a tapped one opens its link. */
public class BannerActionHandler implements BannerCallbacks {

    public final BaeraShopListFragment fragment;

    public BannerActionHandler(BaeraShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBannerClick(BannerItem banner, int position) {
        // Skips a banner with a null or empty link, and a fragment no longer attached, whose
        // getActivity returns null; in either case the tap does nothing.
        if (banner.url != null && !banner.url.isEmpty() && fragment.getActivity() != null) {
            DeepLinkRouter.with(fragment.getActivity()).open(Uri.parse(banner.url));
        }
    }
}
