/*
 * Callback for the header row's "?" icon, given the tapped view as an anchor and the header item
 * whose ad notes belong there.
 */
package app.main.presentation.ui.shoplist.responsive.page.adapter;

import android.view.View;

/** The header row's "?" tapped: the ad notes, at that icon. */
public interface AdvertisingListener {
    void onAdvertisingClick(View anchor, HeaderItem item);
}
