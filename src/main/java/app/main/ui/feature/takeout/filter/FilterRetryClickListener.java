/*
 * Sends a click on the failure view's retry button to the fragment's presenter, which clears the
 * failure and empty views and requests the shop list again.
 */
package app.main.ui.feature.takeout.filter;

import android.view.View;

import com.privalio.presentation.ui.takeout.filter.BaeminorderFilterShopListFragment;

/** The failure view's retry: loads the list again. */
public class FilterRetryClickListener implements View.OnClickListener {
    public final BaeminorderFilterShopListFragment fragment;

    public FilterRetryClickListener(BaeminorderFilterShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.onRetryClicked();
    }
}
