package com.app.ui.mybaemin;

import android.app.Activity;

import app.core.presentation.web.ToolbarStyle;
import com.galradex.network.NetworkHelper;
import com.privalio.ui.Navigator;
import com.renrinex.R;
import com.privalio.presentation.base.BaseFragment;

/** The member's reviews (a web page of the app's host, as the drawer's review row opens them). */
public enum OpenMyReviewsAction implements BaseFragment.ActivityAction {
    INSTANCE;

    @Override
    public void run(Activity activity) {
        Navigator.openWeb(activity, ToolbarStyle.ONLY_ARROW, activity.getString(R.string.drawer_menu_review),
                NetworkHelper.mUrl + "app/review/my", "MyReview", false, false);
    }
}
