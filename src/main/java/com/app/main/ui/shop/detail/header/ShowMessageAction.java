/*
 * An activity action that shows the message in an alert with OK as its only button.
 */
package com.app.main.ui.shop.detail.header;

import android.app.Activity;
import android.app.AlertDialog;

import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.ui.shop.detail.header.ShopDetailHeaderFragment;

/** A message of the header's presenter in a dialog. */
public class ShowMessageAction implements BaseFragment.ActivityAction {
    private final ShopDetailHeaderFragment fragment;
    private final String message;

    public ShowMessageAction(ShopDetailHeaderFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run(Activity activity) {
        // Only a finishing activity is skipped; the message is not checked, so an empty one still
        // opens a dialog.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
