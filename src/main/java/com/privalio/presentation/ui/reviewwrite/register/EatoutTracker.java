/*
 * Drives the review writing screen in two steps. start asks whether the member may review the
 * shop, and then either shows a finish alert or sets the shop's name as the title. submitReview
 * checks the review against the rules and then registers it. Both calls run through the use cases,
 * with their subscriptions kept in one CompositeDisposable; destroy clears it and drops the view,
 * which is why the callbacks check the view for null. A submitting flag keeps a second tap from
 * sending the review again while one post is in flight.
 */
package com.privalio.presentation.ui.reviewwrite.register;

import com.privalio.data.model.review.ReviewRegCheck;
import com.privalio.data.model.review.ReviewResult;
import com.privalio.domain.ReviewImage;
import com.privalio.domain.review.ReviewRegisterUseCase;
import com.privalio.domain.review.ReviewWriteUseCase;
import com.renrinex.R;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * The review writing screen's presenter: checks that the member may review the shop, keeps to the
 * review's rules (1 to 5 stars, {@link #MIN_CONTENT_LENGTH}..{@link #MAX_CONTENT_LENGTH} letters,
 * at most {@link #MAX_PHOTO_COUNT} photos) and posts it with its photos.
 */
public class EatoutTracker implements ReviewCreateContract.EatoutShopsPresenter {

    /**
     * Counted on the trimmed text, so leading and trailing spaces do not help reach the minimum.
     */
    public static final int MIN_CONTENT_LENGTH = 5;
    public static final int MAX_CONTENT_LENGTH = 1000;
    /**
     * Also read by ReviewWriteModel to decide when the add tile disappears from the photo row.
     */
    public static final int MAX_PHOTO_COUNT = 5;

    private final String shopNumber;
    private final String memberId;
    /**
     * Chooses where a successful post leads: to the shop's detail, or back with the rating.
     */
    private final boolean shouldGoShopDetail;
    private final ReviewWriteUseCase writeUseCase;
    private final ReviewRegisterUseCase registerUseCase;
    private ReviewCreateContract.EatoutShopsView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set when a post starts and reset on its result or error; submissions made while it is set
     * are ignored.
     */
    private boolean submitting;

    public EatoutTracker(String shopNumber, String memberId, boolean shouldGoShopDetail,
                         ReviewWriteUseCase writeUseCase, ReviewRegisterUseCase registerUseCase,
                         ReviewCreateContract.EatoutShopsView view) {
        this.shopNumber = shopNumber;
        this.memberId = memberId;
        this.shouldGoShopDetail = shouldGoShopDetail;
        this.writeUseCase = writeUseCase;
        this.registerUseCase = registerUseCase;
        this.view = view;
    }

    @Override
    public void start() {
        view.showLoading();
        // If the check itself fails, the screen cannot go on, so the member gets a finish alert
        // with the load failure text.
        disposables.add(writeUseCase.check(shopNumber, memberId).subscribe(this::onChecked, e -> {
            if (view != null) {
                view.hideLoading();
                view.showFinishAlertResource(R.string.review_write_load_fail);
            }
        }));
    }

    private void onChecked(ReviewRegCheck check) {
        if (view == null) {
            return;
        }
        view.hideLoading();
        // Either a result code other than 1 or a registrable flag of "N" (in any case) means the
        // member may not review this shop; both are handled the same way.
        if (check.getResultCode() != 1 || "N".equalsIgnoreCase(check.getRegistrable())) {
            String message = check.getErrorMessage();
            // The check's own message is shown when present; a null or empty one falls back to the
            // generic not-allowed text.
            if (message == null || message.isEmpty()) {
                view.showFinishAlertResource(R.string.review_write_not_allowed);
            } else {
                view.showFinishAlert(message);
            }
            return;
        }
        view.applyTitle(check.getShopName());
    }

    /** The resource of the rule that the review breaks, or 0 when it keeps to them all. */
    public static int checkRules(int rating, String content, List<ReviewImage> photos) {
        // Rules are checked in order and the first broken one is returned, so a review with no
        // rating and no text reports only the missing rating.
        if (rating < 1 || rating > 5) {
            return R.string.review_write_rating_required;
        }
        // Null counts as empty; after trimming, "   ab  " has length 2 and fails the minimum of 5.
        int length = content == null ? 0 : content.trim().length();
        if (length < MIN_CONTENT_LENGTH) {
            return R.string.review_write_content_too_short;
        }
        if (length > MAX_CONTENT_LENGTH) {
            return R.string.review_write_content_too_long;
        }
        // Null photos means none, so a review without photos always passes this rule.
        if (photos != null && photos.size() > MAX_PHOTO_COUNT) {
            return R.string.review_write_photo_limit;
        }
        return 0;
    }

    @Override
    public void submitReview(int rating, String content, List<ReviewImage> photos) {
        // Rules are checked before the submitting flag, so an invalid review still gets its alert
        // even while a post is in flight.
        int broken = checkRules(rating, content, photos);
        if (broken != 0) {
            view.showAlertResource(broken);
            return;
        }
        if (submitting) {
            return;
        }
        submitting = true;
        view.showLoading();
        // checkRules has already rejected null content (its length would be 0), so trim cannot
        // meet null here; the trimmed text is what gets registered.
        disposables.add(registerUseCase.register(shopNumber, memberId, rating, content.trim(), photos)
                .subscribe(result -> onRegistered(result, rating), e -> {
                    // Cleared even when the view is gone, so the flag does not stay set after an
                    // error.
                    submitting = false;
                    if (view != null) {
                        view.hideLoading();
                        view.showAlertResource(R.string.review_write_send_fail);
                    }
                }));
    }

    private void onRegistered(ReviewResult result, int rating) {
        // Reset before anything else, so another submit is possible after any result, including a
        // refused one.
        submitting = false;
        if (view == null) {
            return;
        }
        view.hideLoading();
        // Uses the same fallback as the check: the result's own message if present, else the
        // generic send failure text.
        if (result.getResultCode() != 1) {
            String message = result.getErrorMessage();
            if (message == null || message.isEmpty()) {
                view.showAlertResource(R.string.review_write_send_fail);
            } else {
                view.showAlert(message);
            }
            return;
        }
        if (shouldGoShopDetail) {
            // The new review's number is passed on as a string.
            view.moveToShopDetail(shopNumber, String.valueOf(result.getReviewNo()), rating);
        } else {
            view.finishWithSuccess(rating);
        }
    }

    @Override
    public void destroy() {
        // Disposes any pending check or post so their callbacks stop arriving; the view is dropped
        // after that.
        disposables.clear();
        view = null;
    }
}
