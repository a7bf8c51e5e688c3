/*
 * Joins the visible text of the fragment's service badges into one description on the badge list
 * and resets that list's scroll position. It reads the fragment's layout manager and recycler view
 * directly, so both must be set before it runs.
 */
package com.app.main.ui.shop.detail.header;

import java.util.List;

import app.main.presentation.ui.shop.list.adapter.item.ShopAdBadgeItem;
import app.main.presentation.ui.shop.list.adapter.item.ShopListItem;
import app.main.presentation.ui.shop.list.adapter.item.ShopServiceImageBadgeItem;
import app.main.presentation.ui.shop.list.adapter.item.ShopServiceTextBadgeItem;
import com.privalio.presentation.ui.shop.detail.header.ShopDetailHeaderFragment;

/** Runs once the badge row has laid out its badges: it starts at the first, and reads as one line to a screen reader. */
public class ServiceBadgeLayoutAction implements Runnable {
    private final ShopDetailHeaderFragment fragment;
    private final List<ShopListItem> badges;

    public ServiceBadgeLayoutAction(ShopDetailHeaderFragment fragment, List<ShopListItem> badges) {
        this.fragment = fragment;
        this.badges = badges;
    }

    @Override
    public void run() {
        // A fragment without a view has no badge list to scroll or describe, so the action does
        // nothing.
        if (fragment.getView() == null) {
            return;
        }
        fragment.serviceLayoutManager.scrollToPosition(0);
        StringBuilder description = new StringBuilder();
        for (ShopListItem badge : badges) {
            // Text badges and ad badges give their text, image badges their content description,
            // and any other item gives null and is left out. Example: text "A", an image with an
            // empty description, then ad "B" give "A, B".
            String text = badge instanceof ShopServiceTextBadgeItem ? ((ShopServiceTextBadgeItem) badge).text
                    : badge instanceof ShopAdBadgeItem ? ((ShopAdBadgeItem) badge).text
                    : badge instanceof ShopServiceImageBadgeItem ? ((ShopServiceImageBadgeItem) badge).contentDescription : null;
            if (text != null && !text.isEmpty()) {
                if (description.length() > 0) description.append(", ");
                description.append(text);
            }
        }
        fragment.headerShopServiceBadgeRecyclerView.setContentDescription(description.toString());
    }
}
