package com.app.ui.mybaemin;

import android.app.Activity;
import com.privalio.ui.Navigator;
import com.privalio.presentation.base.BaseFragment;

/** The member's orders. */
public enum OpenOrderHistoryAction implements BaseFragment.ActivityAction {
    INSTANCE;

    @Override
    public void run(Activity activity) {
        Navigator.openOrderHistory(activity);
    }
}
