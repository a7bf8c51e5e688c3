package app.main.ui.web;

import android.os.SystemClock;
import android.view.View;

import com.privalio.presentation.webview.BaseWebActivity;

/** The retry button of a failed page: reloads it, at most once per [interval] ms. */
public class RetryClickListener implements View.OnClickListener {

    private final BaseWebActivity activity;
    private final long interval;
    private long lastClick;

    public RetryClickListener(BaseWebActivity activity, long interval) {
        this.activity = activity;
        this.interval = interval;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < interval) {
            return;
        }
        lastClick = now;
        activity.reload();
    }
}
