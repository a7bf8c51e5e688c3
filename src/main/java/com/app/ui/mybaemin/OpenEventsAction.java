/*
 * Opens the events page by handing the calling activity to Navigator.openEvent.
 */
package com.app.ui.mybaemin;

import android.app.Activity;
import com.privalio.ui.Navigator;
import com.privalio.presentation.base.BaseFragment;

/** The events (a web page). */
public enum OpenEventsAction implements BaseFragment.ActivityAction {
    /**
     * One stateless instance is shared by all callers.
     */
    INSTANCE;

    @Override
    public void run(Activity activity) {
        Navigator.openEvent(activity);
    }
}
