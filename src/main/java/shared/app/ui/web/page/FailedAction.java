/*
 * Runs after a failed tab load: it hides the fragment's loading view when there is one and leaves
 * every other view untouched.
 */
package shared.app.ui.web.page;

import android.view.View;

import com.privalio.presentation.webview.pages.WebViewPageFragment;

/** After a page tab failed to load: the loading view goes, the retry view stays. */
public class FailedAction implements Runnable {

    private final WebViewPageFragment fragment;

    public FailedAction(WebViewPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.loadingView != null) {
            fragment.loadingView.setVisibility(View.GONE);
        }
    }
}
