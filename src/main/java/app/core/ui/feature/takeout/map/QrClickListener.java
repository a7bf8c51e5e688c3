/*
 * Passes taps on the QR button to the presenter, with taps inside the chosen interval filtered by
 * IntervalClickListener.
 */
package app.core.ui.feature.takeout.map;

import android.view.View;

import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;
import com.privalio.util.IntervalClickListener;

/** The QR button (once in the given milliseconds): the table-order QR scanner. */
public class QrClickListener extends IntervalClickListener {
    public final TakeoutShopsMapFragment fragment;

    public QrClickListener(TakeoutShopsMapFragment fragment) {
        // The one-argument form passes an interval of 0.
        this(fragment, 0);
    }

    public QrClickListener(TakeoutShopsMapFragment fragment, int intervalMillis) {
        super(intervalMillis);
        this.fragment = fragment;
    }

    @Override
    protected void onIntervalClick(View v) {
        // Which screen opens is left to the presenter.
        fragment.presenter.onQrClicked();
    }
}
