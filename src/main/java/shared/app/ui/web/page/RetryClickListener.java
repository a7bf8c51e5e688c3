package shared.app.ui.web.page;

import android.os.SystemClock;
import android.view.View;

import com.privalio.presentation.webview.pages.WebViewPageFragment;

/** The retry button of a failed page tab: loads it again, at most once per [interval] ms. */
public class RetryClickListener implements View.OnClickListener {

    private final WebViewPageFragment fragment;
    private final long interval;
    private long lastClick;

    public RetryClickListener(WebViewPageFragment fragment, long interval) {
        this.fragment = fragment;
        this.interval = interval;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < interval) {
            return;
        }
        lastClick = now;
        fragment.loadFailed = false;
        fragment.loadPending = false;
        fragment.reloadPage();
    }
}
