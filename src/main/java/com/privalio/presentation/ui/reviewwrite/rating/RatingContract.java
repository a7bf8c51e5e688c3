/*
 * Pairs the rating step's view, which can only be given a title, with a presenter that turns a
 * star bar's float into the whole stars to keep.
 */
package com.privalio.presentation.ui.reviewwrite.rating;

import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.base.mvp.BaseView;

/** The star rating step (ReviewRatingFragment) and its presenter. */
public interface RatingContract {

    interface RatingView extends BaseView {
        void showTitle(String title);
    }

    interface RatingPresenter extends BasePresenter<RatingView> {
        /** The stars to keep for [rating]: whole stars, at least one. */
        int ratingOf(float rating);
    }
}
