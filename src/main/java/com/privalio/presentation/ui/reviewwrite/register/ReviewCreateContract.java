/*
 * Lists what the review screen's presenter may ask of its view: loading, alerts that either stay
 * or close the screen (given as text or as a string resource), and the two ways out after a post.
 * It also holds the two calls the screen makes on the presenter.
 */
package com.privalio.presentation.ui.reviewwrite.register;

import com.privalio.domain.ReviewImage;
import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.base.mvp.BaseView;

import java.util.List;

/** The review writing screen (ReviewCreateActivity) and its presenter. */
public interface ReviewCreateContract {

    interface EatoutShopsView extends BaseView {
        void applyTitle(String title);

        void showLoading();

        void hideLoading();

        void showToast(String message);

        void showAlert(String message);

        void showAlertResource(int resId);

        /**
         * EatoutTracker uses the finish alerts when the screen cannot go on: a failed or refused
         * check.
         */
        void showFinishAlert(String message);

        void showFinishAlertResource(int resId);

        void finishWithSuccess(int rating);

        /**
         * impId receives the new review's number from EatoutTracker.
         */
        void moveToShopDetail(String shopNumber, String impId, int rating);
    }

    interface EatoutShopsPresenter extends BasePresenter<EatoutShopsView> {
        /** Asks whether the member may review the shop; the shop's name becomes the title. */
        void start();

        void submitReview(int rating, String content, List<ReviewImage> photos);
    }
}
