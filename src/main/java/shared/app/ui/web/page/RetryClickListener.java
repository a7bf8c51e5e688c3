/*
 * Retry tap for a failed tab, throttled by the base listener.
 */
package shared.app.ui.web.page;

import android.view.View;

import com.privalio.presentation.webview.pages.WebViewPageFragment;
import com.privalio.util.IntervalClickListener;

/** The retry button of a failed page tab: loads it again, at most once per [interval] ms. */
public class RetryClickListener extends IntervalClickListener {

    private final WebViewPageFragment fragment;

    public RetryClickListener(WebViewPageFragment fragment, long interval) {
        super(interval);
        this.fragment = fragment;
    }

    @Override
    protected void onIntervalClick(View v) {
        // Both flags are cleared before reloading, so the new load starts neither failed nor
        // pending.
        fragment.loadFailed = false;
        fragment.loadPending = false;
        fragment.reloadPage();
    }
}
