/*
 * Shows a non-cancelable dialog with the given message. Its confirm button erases the stored login
 * and finishes the activity the helper was built with.
 */
package com.privalio.presentation.base;

import android.app.Activity;
import android.content.Context;

import com.privalio.user.UserInfo;
import com.renrinex.R;

import app.common.design.widget.dialog.popup.AlertDialog;

/**
 * When the member's login token no longer holds (it expired, or a changed password ended it): a
 * dialog says why; on confirm the login kept on this device is dropped and the screen closes.
 */
public class RefreshTokenExceptionHelper {

    /**
     * BaseActivity creates one helper per screen in a field initializer, so this is always that
     * screen.
     */
    private final Activity activity;

    public RefreshTokenExceptionHelper(Activity activity) {
        this.activity = activity;
    }

    public void showTokenExpiredDialog(int messageRes) {
        // No dialog is built for an activity that is already closing.
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog dialog = new AlertDialog(activity, new AlertDialog.Builder(messageRes, R.string.confirm, null, null, 0,
                (d, which) -> {
                    new UserInfo(activity, Context.MODE_PRIVATE).clear();
                    activity.finish();
                }, null, android.view.Gravity.CENTER));
        // Not cancelable, so back or outside taps cannot skip the login clearing: confirm is the
        // only way out.
        dialog.setCancelable(false);
        dialog.show();
    }
}
