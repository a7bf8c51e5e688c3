package com.app.ui.mybaemin;

import android.app.Activity;
import com.privalio.ui.Navigator;
import com.privalio.presentation.base.BaseFragment;

/** What the member levels are and give (a web page). */
public enum OpenUserLevelAction implements BaseFragment.ActivityAction {
    INSTANCE;

    @Override
    public void run(Activity activity) {
        Navigator.openUserLevel(activity);
    }
}
