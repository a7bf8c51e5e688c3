/*
 * Hands the step's float rating to the interactor and returns the whole stars it allows; the view
 * is held only until destroy.
 */
package com.privalio.presentation.ui.reviewwrite.rating;

/** The star rating step's presenter. */
public class RatingPresenterImpl implements RatingContract.RatingPresenter {

    private final RatingInteractor interactor;
    private RatingContract.RatingView view;

    public RatingPresenterImpl(RatingInteractor interactor, RatingContract.RatingView view) {
        this.interactor = interactor;
        this.view = view;
    }

    @Override
    public int ratingOf(float rating) {
        return interactor.clamp(rating);
    }

    @Override
    public void destroy() {
        // Releases the view when the step goes away.
        view = null;
    }
}
