/*
 * Opens the business information page by handing the calling activity to
 * Navigator.openCompanyInfo.
 */
package com.app.ui.mybaemin;

import android.app.Activity;
import com.privalio.ui.Navigator;
import com.privalio.presentation.base.BaseFragment;

/** The company's business information (a policy page). */
public enum OpenBusinessInfoAction implements BaseFragment.ActivityAction {
    /**
     * The one constant makes the action a single shared, stateless instance.
     */
    INSTANCE;

    @Override
    public void run(Activity activity) {
        Navigator.openCompanyInfo(activity);
    }
}
