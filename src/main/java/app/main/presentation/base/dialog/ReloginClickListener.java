/*
 * A click on any button starts the login screen for a result from the activity the builder is
 * bound to. The login's answer comes back to that activity's onActivityResult under the same
 * request code.
 */
package app.main.presentation.base.dialog;

import android.content.DialogInterface;

import com.privalio.presentation.ui.user.login.LoginActivity;

/** "Log in again": the login screen opens over the builder's screen (request 10000). */
public class ReloginClickListener implements DialogInterface.OnClickListener {
    private final AlertDialogBuilder builder;

    public ReloginClickListener(AlertDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        builder.activity.startActivityForResult(LoginActivity.createIntent(builder.activity, null), 10000);
    }
}
