/*
 * Opens the eco campaign as a web page through Navigator.openWeb, with an arrow-only toolbar and a
 * title from a string resource.
 */
package com.app.ui.mybaemin;

import android.app.Activity;

import app.core.presentation.web.ToolbarStyle;
import com.galradex.network.NetworkHelper;
import com.privalio.ui.Navigator;
import com.renrinex.R;
import com.privalio.presentation.base.BaseFragment;

/** The eco campaign (no disposable cutlery) page. */
public enum OpenEcoCampaignAction implements BaseFragment.ActivityAction {
    INSTANCE;

    @Override
    public void run(Activity activity) {
        // The address is NetworkHelper.mUrl with "app/more/eco" appended directly, with no slash
        // added between them.
        Navigator.openWeb(activity, ToolbarStyle.ONLY_ARROW, activity.getString(R.string.my_privalio_eco_campaign),
                NetworkHelper.mUrl + "app/more/eco", "EcoCampaign", false, false);
    }
}
