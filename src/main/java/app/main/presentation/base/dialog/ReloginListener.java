/*
 * Behaves like ReloginClickListener: any button starts the login screen with
 * startActivityForResult from the builder's activity, and that activity's onActivityResult
 * receives the answer under request code 10000.
 */
package app.main.presentation.base.dialog;

import android.content.DialogInterface;

import com.privalio.presentation.ui.user.login.LoginActivity;

/** "Log in again" of the expired-login dialog: opens the login screen over the dialog's screen. */
public class ReloginListener implements DialogInterface.OnClickListener {
    private final AlertDialogBuilder builder;

    public ReloginListener(AlertDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        builder.activity.startActivityForResult(LoginActivity.createIntent(builder.activity, null), 10000);
    }
}
