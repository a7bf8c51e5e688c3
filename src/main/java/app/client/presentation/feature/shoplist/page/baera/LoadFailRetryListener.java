/*
 * Retry click: starts the presenter's first load again, with the progress cover, and then calls
 * onRetry on the fragment's host; when host is null, only the load runs.
 */
package app.client.presentation.feature.shoplist.page.baera;

import android.view.View;

import com.privalio.presentation.ui.shoplist.baera.page.BaeraShopListFragment;

/** The retry view: the page's shops again; the screen's notice bar folds. */
public class LoadFailRetryListener implements View.OnClickListener {

    public final BaeraShopListFragment fragment;

    public LoadFailRetryListener(BaeraShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.load();
        if (fragment.host != null) {
            fragment.host.onRetry();
        }
    }
}
