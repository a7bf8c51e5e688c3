/*
 * Holds the callback the review list uses to pass the latest review date and the owner reply
 * count, both as text, up to the page header.
 */
package com.privalio.presentation.ui.shop.detail.contents.review;

/** What the eat-out shop's review list tells the page's header. */
public interface ReviewHeaderContract {

    /** Told the date of the latest review and the owner reply count, once the review list has loaded. */
    interface ReviewListener {
        void setLatestReviewCounts(String displayDate, String ceoReviewCount);
    }
}
