/*
 * Holds the callback the review tab calls to pass its two counts, already formatted as text, to
 * the rest of the shop page.
 */
package com.privalio.presentation.ui.shop.detail.contents.review;

/** What the review tab tells the rest of the shop page. */
public interface ReviewContents {

    /** Told the recent review and owner reply counts as texts, once the review tab has loaded them. */
    interface ReviewListener {
        void updateReviewCounts(String reviewCountText, String authorReplyCountText);
    }
}
