/*
 * Wraps a PermissionRequest so a dialog button can abandon it; whatever that request's cancel
 * does, such as its denial handling, happens on the tap.
 */
package core.app.presentation.ui.location;

import android.content.DialogInterface;

import permissions.dispatcher.PermissionRequest;

/** The rationale dialog's "no": gives the request up. */
public class RationaleNoListener implements DialogInterface.OnClickListener {

    private final PermissionRequest request;

    public RationaleNoListener(PermissionRequest request) {
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        request.cancel();
    }
}
