/*
 * Runs, as a single enum instance, an activity action that opens the app's version page through
 * Navigator.
 */
package com.app.ui.mybaemin;

import android.app.Activity;
import com.privalio.ui.Navigator;
import com.privalio.presentation.base.BaseFragment;

/** The app's page in the store, to update it. */
public enum OpenAppUpdateAction implements BaseFragment.ActivityAction {
    INSTANCE;

    @Override
    public void run(Activity activity) {
        Navigator.openAppVersion(activity);
    }
}
