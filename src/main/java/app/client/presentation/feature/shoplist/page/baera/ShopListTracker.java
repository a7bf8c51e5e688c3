/*
 * Writes debug log lines for the shops and banners in sight, but only while userVisible is true;
 * the presenter sets this flag from start, pause and setUserVisible.
 */
package app.client.presentation.feature.shoplist.page.baera;

import android.util.Log;

import com.privalio.presentation.model.ListItem;

import java.util.List;

import app.core.presentation.screen.shoplist.pager.page.ShopRowItem;

/** Logs the shops (and banners) a riders' list page shows while the member sees it. */
public class ShopListTracker {

    private static final String TAG = "BaeraShopList";

    public boolean userVisible;

    public void track(String category, List<ListItem> items, int first, int last) {
        // A negative first position, which the layout manager gives when no row is in sight, logs
        // nothing.
        if (!userVisible || first < 0) {
            return;
        }
        // Stops at the end of the list even when last runs past it; rows that are not shops, such
        // as banners, are skipped but keep their index.
        for (int i = first; i <= last && i < items.size(); i++) {
            if (items.get(i) instanceof ShopRowItem) {
                Log.d(TAG, "shown " + category + " " + ((ShopRowItem) items.get(i)).shop.shopNo + " at " + i);
            }
        }
    }

    public void bannerShown(String url, int position) {
        if (userVisible) {
            Log.d(TAG, "banner shown " + url + " at " + position);
        }
    }
}
