/*
 * Builds its base client with an inline callback that denies every page permission request and
 * drops title changes, then also passes each received title to the listener.
 */
package core.main.presentation.web.internal.client.chrome;

import android.app.Activity;
import android.webkit.WebView;

import java.util.Collections;

import app.core.domain.usecase.WebEvent;
import app.core.presentation.web.internal.client.chrome.ChromeClientCallback;
import app.main.ui.web.internal.core.chrome.PageWebChromeClient;
import app.main.ui.web.internal.core.permission.PagePermissionRequest;

/**
 * The chrome client of a plain web screen: the page's file chooser through [delegate], its alerts; its title goes to
 * [listener] as a "title" event. Such a screen asks for no device permissions: a page's request for them is refused.
 */
public class ChromeClient extends PageWebChromeClient {

    private final WebEventListener listener;

    public ChromeClient(final Activity activity, ChromeDelegate delegate, WebEventListener listener) {
        super(new ChromeClientCallback() {
            @Override
            public void onPermissionRequest(PagePermissionRequest request) {
                request.deny();
            }

            // Left empty: the title reaches the screen only through the listener event below.
            @Override
            public void setTitle(CharSequence title) {
            }
        }, delegate, activity);
        this.listener = listener;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // super runs first; a null title goes out as an empty string, so the event map never holds
        // null.
        listener.onWebEvent(new WebEvent("title", Collections.singletonMap("title", title == null ? "" : title)));
    }
}
