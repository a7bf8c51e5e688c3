/*
 * Starts PrivalioFamilyAccountWebActivity with a WebConfiguration under
 * DeepLinkRouter.ARGS_WEB_CONFIGURATION, made of an arrow-only toolbar, the family account title
 * and the page address.
 */
package com.app.ui.mybaemin;

import android.app.Activity;
import android.content.Intent;

import app.core.presentation.web.ToolbarStyle;
import app.core.presentation.web.WebConfiguration;
import com.privalio.deeplink.DeepLinkRouter;
import com.privalio.presentation.ui.web.PrivalioFamilyAccountWebActivity;
import com.renrinex.R;
import shared.app.presentation.ui.web.WebPageLoader;
import com.privalio.presentation.base.BaseFragment;

/** The family account page (its screen asks first whether the member uses it). */
public enum OpenFamilyAccountAction implements BaseFragment.ActivityAction {
    /**
     * INSTANCE is the only constant, so one stateless action is shared.
     */
    INSTANCE;

    @Override
    public void run(Activity activity) {
        // The address is WebPageLoader.MEMBER_HOST followed directly by "family", with no
        // separator inserted, so any slash between them must come from the host constant.
        WebConfiguration configuration = new WebConfiguration(ToolbarStyle.ONLY_ARROW, activity.getString(R.string.my_privalio_family_account),
                WebPageLoader.MEMBER_HOST + "family");
        activity.startActivity(new Intent(activity, PrivalioFamilyAccountWebActivity.class)
                .putExtra(DeepLinkRouter.ARGS_WEB_CONFIGURATION, configuration));
    }
}
