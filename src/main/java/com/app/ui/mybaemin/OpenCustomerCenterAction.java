/*
 * Starts CustomerCenterActivity with an explicit intent that carries no extras.
 */
package com.app.ui.mybaemin;

import android.app.Activity;
import android.content.Intent;

import com.privalio.ui.customcenter.CustomerCenterActivity;
import com.privalio.presentation.base.BaseFragment;

/** The customer centre. */
public enum OpenCustomerCenterAction implements BaseFragment.ActivityAction {
    INSTANCE;

    @Override
    public void run(Activity activity) {
        // The calling activity is both the intent's context and the one that starts it.
        activity.startActivity(new Intent(activity, CustomerCenterActivity.class));
    }
}
