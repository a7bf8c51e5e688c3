/*
 * Opens the pay web screen with a back-arrow-only toolbar and the pay title, by putting a
 * WebConfiguration into the intent under DeepLinkRouter.ARGS_WEB_CONFIGURATION.
 */
package com.app.ui.mybaemin;

import android.app.Activity;
import android.content.Intent;

import app.core.presentation.web.ToolbarStyle;
import app.core.presentation.web.WebConfiguration;
import com.privalio.deeplink.DeepLinkRouter;
import com.privalio.presentation.ui.web.PrivalioPayWebActivity;
import com.renrinex.R;
import com.privalio.presentation.base.BaseFragment;

/** The member's pay page (its web screen loads the member host's pay page). */
public enum OpenBaeminPayAction implements BaseFragment.ActivityAction {
    INSTANCE;

    @Override
    public void run(Activity activity) {
        // The third argument is null here, where OpenFamilyAccountAction passes a page address.
        WebConfiguration configuration = new WebConfiguration(ToolbarStyle.ONLY_ARROW, activity.getString(R.string.my_privalio_pay), null);
        activity.startActivity(new Intent(activity, PrivalioPayWebActivity.class)
                .putExtra(DeepLinkRouter.ARGS_WEB_CONFIGURATION, configuration));
    }
}
