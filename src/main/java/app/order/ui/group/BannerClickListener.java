/*
 * Gets the tapped banner with its adapter position at tap time.
 */
package app.order.ui.group;

import app.order.ui.group.item.ExtraBannerItem;

/** A tap on a shop group's extra banner. */
public interface BannerClickListener {
    void onBannerClick(ExtraBannerItem item, int position);
}
