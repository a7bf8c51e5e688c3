/*
 * Collects the callback types that each kind of review-tab row uses to report taps to its host.
 * Each row type has its own small interface, so a host can implement just the ones for the rows it
 * shows.
 */
package com.privalio.presentation.ui.shop.detail.contents.review;

import android.view.View;

import com.privalio.presentation.ui.shop.detail.contents.review.item.CeoNoticeItem;
import com.privalio.presentation.ui.shop.detail.contents.review.model.Review;

/**
 * What the rows of the shop's review tab report to the screen that lists them.
 */
public interface ReviewContract {

    /** A review row: its management button, photos, helpful button, writer and block notice. */
    interface Listener {
        void onManagementClicked(Review review);

        void onPhotoClicked(Review review, int photoIndex, View photoView);

        void onBlockDefinitionClicked();

        /**
         * Carries the row's adapter position along with the review, so the host can find that row
         * again.
         */
        void onHelpfulClicked(Review review, int adapterPosition);

        void onUserPhotoClicked(Review review);

        void onNicknameClicked(Review review);
    }

    /** The owner's notice row: one of its photos was tapped. */
    interface CeoNoticeListener {
        void onPhotoClick(CeoNoticeItem item, int photoIndex, View photoView);
    }

    /** The row shown when a shop has no recent reviews: its "why?" link. */
    interface NoLatestReviewListener {
        void onIfWonderClick();
    }

    /** The sort and photo-filter header of the review list. */
    interface ReviewHeaderListener {
        void onOrderByRegDateClick();

        void onOrderByHelpfulClick();

        void onPhotoFilterClick(boolean checked);
    }

    /** The "more reviews" row at the end of a page. */
    interface ReviewLoadMoreListener {
        void onLoadMoreClick();
    }

    /** The "write a review" row. */
    interface WriteReviewListener {
        void onWriteReviewClick();
    }

    /** The retry row of a list whose page failed to load. */
    interface RetryListener {
        /**
         * Takes no review-specific argument, so any list row can use it.
         */
        void onRetry();
    }
}
