/*
 * Reacts to the offline bar's refresh button by removing the bar and asking the presenter to load
 * again.
 */
package app.core.ui.feature.takeout.map;

import com.privalio.presentation.widget.OfflineSnackbar;

import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;

/** The offline bar's refresh: loads again. */
public class OfflineRefreshClickListener implements OfflineSnackbar.OnRefreshButtonClickListener {
    public final TakeoutShopsMapFragment fragment;

    public OfflineRefreshClickListener(TakeoutShopsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshClick() {
        // Hidden first so the retry starts without the stale bar on screen.
        fragment.hideOfflineSnackbar();
        fragment.presenter.onRetryClicked();
    }
}
