/*
 * Runs once a tab's view exists: it shows the loading view only while loadPending is set and the
 * view exists, and otherwise changes nothing.
 */
package shared.app.ui.web.page;

import com.privalio.presentation.webview.pages.WebViewPageFragment;

/** Once a page tab's view stands: the tab is hidden behind the loading view until its page comes. */
public class PendingAction implements Runnable {

    private final WebViewPageFragment fragment;

    public PendingAction(WebViewPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.loadPending && fragment.loadingView != null) {
            fragment.loadingView.setVisibility(android.view.View.VISIBLE);
        }
    }
}
