package com.app.ui.mybaemin;

import android.app.Activity;

import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.ui.review.manage.MyReviewActivity;

/** The member's reviews (the my-reviews screen: the count, each review, delete). */
public enum OpenMyReviewsAction implements BaseFragment.ActivityAction {
    INSTANCE;

    @Override
    public void run(Activity activity) {
        activity.startActivity(MyReviewActivity.createIntent(activity));
    }
}
