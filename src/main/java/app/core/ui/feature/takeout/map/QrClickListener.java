package app.core.ui.feature.takeout.map;

import android.os.SystemClock;
import android.view.View;

import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;

/** The QR button (once in the given milliseconds): the table-order QR scanner. */
public class QrClickListener implements View.OnClickListener {
    public final TakeoutShopsMapFragment fragment;
    public final int intervalMillis;
    private long lastClick;

    public QrClickListener(TakeoutShopsMapFragment fragment) {
        this(fragment, 0);
    }

    public QrClickListener(TakeoutShopsMapFragment fragment, int intervalMillis) {
        this.fragment = fragment;
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (intervalMillis > 0 && lastClick != 0 && now - lastClick < intervalMillis) {
            return;
        }
        lastClick = now;
        fragment.presenter.onQrClicked();
    }
}
