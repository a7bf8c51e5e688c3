/*
 * Passes taps on the failure view's retry button to the presenter.
 */
package app.core.ui.feature.takeout.map;

import android.view.View;

import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;
import com.privalio.util.IntervalClickListener;

/** The failure view's retry. */
public class RetryClickListener extends IntervalClickListener {
    public final TakeoutShopsMapFragment fragment;

    public RetryClickListener(TakeoutShopsMapFragment fragment) {
        // The one-argument form passes an interval of 0 to the two-argument constructor.
        this(fragment, 0);
    }

    public RetryClickListener(TakeoutShopsMapFragment fragment, int intervalMillis) {
        super(intervalMillis);
        this.fragment = fragment;
    }

    @Override
    protected void onIntervalClick(View v) {
        // Unlike the offline bar's refresh, nothing is hidden here first.
        fragment.presenter.onRetryClicked();
    }
}
