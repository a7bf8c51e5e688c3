/*
 * Immutable state of the review list header, built from three flags and a count. One boolean picks
 * the sort order, and one enabled flag governs all three controls together.
 */
package com.privalio.presentation.ui.shop.detail.contents.review.item;

import com.privalio.widget.recyclerview.item.RecyclerItem;

/**
 * The review list's header: the review count, the two sort orders (newest, most helpful; one is
 * selected) and the photo-reviews-only filter.
 */
public class ReviewHeaderItem implements RecyclerItem {
    private final int totalCount;
    private final boolean orderByHelpful;
    private final boolean photoFilterChecked;
    private final boolean enabled;

    public ReviewHeaderItem(int totalCount, boolean orderByHelpful, boolean photoFilterChecked, boolean enabled) {
        this.totalCount = totalCount;
        this.orderByHelpful = orderByHelpful;
        this.photoFilterChecked = photoFilterChecked;
        this.enabled = enabled;
    }

    public int getTotalCount() { return totalCount; }
    /**
     * The two selected answers are opposites, so exactly one sort is ever selected; for example,
     * orderByHelpful false selects newest.
     */
    public boolean isOrderByRegDateSelected() { return !orderByHelpful; }
    public boolean isOrderByHelpfulSelected() { return orderByHelpful; }
    /**
     * All three controls share enabled, so false greys out both sorts and the filter at once.
     */
    public boolean isOrderByRegDateEnabled() { return enabled; }
    public boolean isOrderByHelpfulEnabled() { return enabled; }
    public boolean isPhotoFilterEnabled() { return enabled; }
    public boolean isPhotoFilterChecked() { return photoFilterChecked; }
}
