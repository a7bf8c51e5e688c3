/*
 * Lets the chrome client hand a permission request to the tab, which answers through the request's
 * callback.
 */
package shared.app.ui.web.internal.client.chrome;

import app.core.presentation.web.internal.client.permission.PermissionRequest;

/** What a page tab's chrome client asks of the tab. */
public interface WebChromeCallbacks {
    void onPermissionRequest(PermissionRequest permissionRequest);
}
