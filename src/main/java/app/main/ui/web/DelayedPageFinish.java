/*
 * Runnable that finishes a page load on a web activity: it refreshes the navigation icon, marks
 * the load as no longer pending and the page as loaded, then calls onPageLoaded.
 */
package app.main.ui.web;

import com.privalio.presentation.webview.BaseWebActivity;

/** The rest of a page finish that was held back while the history was cleared. */
public class DelayedPageFinish implements Runnable {

    private final BaseWebActivity activity;

    public DelayedPageFinish(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Skipped when the activity is already closing, so no state is set and no callback runs
        // for a screen that is going away.
        if (activity.isFinishing()) {
            return;
        }
        activity.updateNavIcon();
        activity.isLoadPending = false;
        activity.isPageLoaded = true;
        activity.onPageLoaded();
    }
}
