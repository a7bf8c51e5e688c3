/*
 * Immutable holder of a single count for the no-recent-reviews row; zero is a valid value and is
 * passed on as it is.
 */
package com.privalio.presentation.ui.shop.detail.contents.review.item;

import com.privalio.widget.recyclerview.item.RecyclerItem;

/** Shown instead of the list when the shop has no recent reviews; tells how many it has in all. */
public class NoLatestReviewItem implements RecyclerItem {
    private final int totalCount;

    public NoLatestReviewItem(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalCount() { return totalCount; }
}
