/*
 * Shows the given message resource with OK and Cancel; only OK starts the sign-in activity, and
 * Cancel just closes the dialog.
 */
package com.app.main.ui.shop.detail.header;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.ui.shop.detail.header.ShopDetailHeaderFragment;

/** The favourite needs a signed-in member: a dialog ([messageResId]) whose confirm opens the sign-in screen. */
public class ShowTokenExpiredAction implements BaseFragment.ActivityAction {
    /**
     * Resolved by class name through an explicit intent, so this class holds no compile-time
     * reference to the sign-in screen.
     */
    static final String LOGIN_SCREEN = "com.privalio.presentation.ui.user.login.LoginActivity";

    private final ShopDetailHeaderFragment fragment;
    private final int messageResId;

    public ShowTokenExpiredAction(ShopDetailHeaderFragment fragment, int messageResId) {
        this.fragment = fragment;
        this.messageResId = messageResId;
    }

    @Override
    public void run(Activity activity) {
        // Skipped when the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(messageResId)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        activity.startActivity(new Intent().setClassName(activity, LOGIN_SCREEN)))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
