/*
 * Builds the past reviews screen's state in plain code. intent makes the launch intent with the
 * shop id and copy mode. inject, given that screen, reads both back, picks the member id and
 * creates the presenter with the API service from ApiClient, the main-thread scheduler and the
 * screen's texts.
 */
package app.client.presentation.ui.shop.detail.contents.review.past;

import android.content.Context;
import android.content.Intent;

import app.di.android.support.PlainInjector;

import com.privalio.data.network.ApiClient;
import com.privalio.presentation.ui.shop.detail.contents.review.past.ShopReviewPastListActivity;
import com.privalio.presentation.ui.user.login.LoginSession;
import com.renrinex.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The past reviews screen's objects, made in plain code: the shop under {@link #EXTRA_SHOP_ID} (a long) and,
 * under {@link #EXTRA_COPY_MODE}, whether the reviews are those the shop brought from its former listing.
 */
public class ReviewPastInjector implements PlainInjector {

    /**
     * intent and inject use these same keys, so renaming one changes both sides.
     */
    public static final String EXTRA_SHOP_ID = "shopId";
    public static final String EXTRA_COPY_MODE = "copyMode";

    /** The screen of the past reviews of [shopId]: what the review tab's "past reviews" row opens. */
    public static Intent intent(Context context, long shopId, boolean copyMode) {
        return new Intent(context, ShopReviewPastListActivity.class).putExtra(EXTRA_SHOP_ID, shopId).putExtra(EXTRA_COPY_MODE, copyMode);
    }

    @Override
    public boolean inject(Object target) {
        // Any other target is left alone, and false tells the caller this injector did not handle
        // it.
        if (!(target instanceof ShopReviewPastListActivity)) {
            return false;
        }
        ShopReviewPastListActivity activity = (ShopReviewPastListActivity) target;
        // A missing extra gives a shopId of 0 and an isCopyMode of false.
        activity.shopId = activity.getIntent().getLongExtra(EXTRA_SHOP_ID, 0);
        activity.isCopyMode = activity.getIntent().getBooleanExtra(EXTRA_COPY_MODE, false);
        // A logged-out user gets an empty member id, so the presenter marks no row deletable.
        String memberId = LoginSession.isLoggedIn(activity) ? LoginSession.userId(activity) : "";
        // The activity itself is the presenter's view. The three texts follow the Texts
        // constructor order: removed, read-only, reply-blocked.
        activity.presenter = new ReviewPastPresenter(activity, activity.shopId, ApiClient.create(PastReviewApi.class),
                AndroidSchedulers.mainThread(), memberId, new ReviewPastPresenter.Texts(activity.getString(R.string.past_review_removed),
                activity.getString(R.string.past_review_read_only), activity.getString(R.string.past_review_reply_blocked)));
        return true;
    }
}
