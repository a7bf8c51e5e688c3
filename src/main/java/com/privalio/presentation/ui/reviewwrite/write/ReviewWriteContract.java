/*
 * Splits the text and photo step between a view that redraws the photo row and passes the finished
 * review on, and a presenter that owns the chosen photos and decides when picking must stop.
 */
package com.privalio.presentation.ui.reviewwrite.write;

import com.privalio.domain.ReviewImage;
import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.base.mvp.BaseView;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.review.model.ReviewPhoto;

import java.io.File;
import java.util.List;

/** The review text and photo step (ReviewWriteFragment) and its presenter. */
public interface ReviewWriteContract {

    interface View extends BaseView {
        void showPhotos(List<ListItem> items);

        void addPhoto(ReviewPhoto item);

        void removePhoto(ReviewPhoto photo);

        /**
         * ReviewWritePresenterImpl always passes an empty list as tags.
         */
        void notifyReviewRegistered(int rating, String content, List<String> tags, List<ReviewImage> photos);

        /**
         * Called when a picked photo arrives but the photo limit has already been reached.
         */
        void closeImagePicker();
    }

    interface Presenter extends BasePresenter<View> {
        void start();

        /** Adds a picked photo, unless the review holds the most it may. */
        void addPhoto(File image);

        void deletePhoto(ReviewPhoto photo);

        void submitReview(int rating, String content, List<ReviewPhoto> photos);
    }
}
