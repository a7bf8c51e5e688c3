/*
 * Callback for a tapped banner in a responsive list's banner row, given the banner and its
 * position.
 */
package app.main.presentation.ui.shoplist.responsive.page.adapter;

import app.client.presentation.feature.model.banner.BannerItem;

/** A responsive list's banner row: a banner tapped. */
public interface BannerListener {
    void onBannerClick(BannerItem banner, int position);
}
