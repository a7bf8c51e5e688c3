/*
 * Contract between a page tab and its web client. The first three calls mirror WebViewClient
 * events, handleBackPress lets the tab consume back, and the two defaults run their action at once
 * unless an implementation defers it.
 */
package shared.app.ui.web.internal.client.navigation;

import android.webkit.WebView;

/** What a page tab's web client tells the tab, and the tab's back handling. */
public interface WebClientCallbacks {

    void onPageFinished(WebView view, String url);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    boolean shouldOverrideUrlLoading(WebView view, String url);

    /** Back in the tab; true when the tab took it. */
    boolean handleBackPress();

    /** Runs [action] now that the tab's view stands. */
    default void runOnViewCreated(Runnable action) {
        action.run();
    }

    /** Runs [action] after a failed load. */
    default void runOnLoadError(Runnable action) {
        action.run();
    }
}
