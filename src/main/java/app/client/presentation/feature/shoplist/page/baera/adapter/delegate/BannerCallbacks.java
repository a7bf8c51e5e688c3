/*
 * A one-method callback that receives the tapped banner and its page position from the banner row.
 */
package app.client.presentation.feature.shoplist.page.baera.adapter.delegate;

import app.client.presentation.feature.model.banner.BannerItem;

/** What a shop list's banner row tells its page: a banner tapped. */
public interface BannerCallbacks {
    void onBannerClick(BannerItem banner, int position);
}
