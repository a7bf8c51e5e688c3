/*
 * Scrolls the badge row back to its start, then builds one accessibility description from the
 * badges. Text and ad badges give their text, image badges give their content description, and any
 * other item gives nothing. Null or empty texts are skipped.
 */
package core.main.ui.feature.shop.detail.header.shutdown;

import java.util.List;

import app.main.presentation.ui.shop.list.adapter.item.ShopListItem;
import app.main.presentation.ui.shop.list.adapter.item.ShopAdBadgeItem;
import app.main.presentation.ui.shop.list.adapter.item.ShopServiceImageBadgeItem;
import app.main.presentation.ui.shop.list.adapter.item.ShopServiceTextBadgeItem;
import com.privalio.presentation.ui.shop.detail.header.limited.ShutdownShopHeaderFragment;

/**
 * Runs once the badge row has laid out its new badges: the row starts at its first badge and a
 * screen reader reads the badges' texts as one line.
 */
public class ShowServiceBadgesRunnable implements Runnable {
    private final ShutdownShopHeaderFragment fragment;
    private final List<ShopListItem> badges;

    public ShowServiceBadgesRunnable(ShutdownShopHeaderFragment fragment, List<ShopListItem> badges) {
        this.fragment = fragment;
        this.badges = badges;
    }

    @Override
    public void run() {
        // The runnable fires after it was posted, so the fragment may have lost its view by then;
        // in that case the layout manager and the row are left untouched.
        if (fragment.getView() == null) {
            return;
        }
        fragment.layoutManager.scrollToPosition(0);
        StringBuilder description = new StringBuilder();
        for (ShopListItem badge : badges) {
            String text = badge instanceof ShopServiceTextBadgeItem ? ((ShopServiceTextBadgeItem) badge).text
                    : badge instanceof ShopAdBadgeItem ? ((ShopAdBadgeItem) badge).text
                    : badge instanceof ShopServiceImageBadgeItem ? ((ShopServiceImageBadgeItem) badge).contentDescription : null;
            if (text != null && !text.isEmpty()) {
                // The separator goes only between texts that are kept: badges "A", "" and "B" give
                // "A, B".
                if (description.length() > 0) description.append(", ");
                description.append(text);
            }
        }
        // No usable text leaves an empty description.
        fragment.headerShopServiceBadgeRecyclerView.setContentDescription(description.toString());
    }
}
