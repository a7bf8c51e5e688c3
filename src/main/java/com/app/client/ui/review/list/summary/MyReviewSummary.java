/*
 * Holds the member's review count for the top row of the my-reviews list, fixed once the item is
 * built.
 */
package com.app.client.ui.review.list.summary;

import com.privalio.presentation.model.ListItem;

/** The my-reviews list's first row: how many reviews the member has written. */
public class MyReviewSummary implements ListItem {

    public final int reviewCount;

    public MyReviewSummary(int reviewCount) {
        this.reviewCount = reviewCount;
    }
}
