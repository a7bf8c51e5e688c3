package app.core.presentation.web.internal.client.chrome;

import app.main.ui.web.internal.core.permission.PagePermissionRequest;

/** What the page's chrome client asks of its screen. */
public interface ChromeClientCallback {

    /** The page needs device permissions (to pick or take a photo, to use the camera). */
    void onPermissionRequest(PagePermissionRequest request);

    /** The page's title. */
    void setTitle(CharSequence title);
}
