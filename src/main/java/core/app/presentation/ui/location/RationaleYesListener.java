/*
 * Wraps a PermissionRequest so a dialog button can continue it; the tap calls proceed, which for
 * the location requests asks the system for the permissions.
 */
package core.app.presentation.ui.location;

import android.content.DialogInterface;

import permissions.dispatcher.PermissionRequest;

/** The rationale dialog's "yes": asks for the permission. */
public class RationaleYesListener implements DialogInterface.OnClickListener {

    private final PermissionRequest request;

    public RationaleYesListener(PermissionRequest request) {
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        request.proceed();
    }
}
