/*
 * Handles the page's retry view by requesting the first page again with refresh false, which
 * brings up the progress view while it loads.
 */
package app.main.presentation.ui.shoplist.responsive.page;

import android.view.View;

import com.privalio.presentation.ui.shoplist.responsive.page.ResponsiveShopListFragment;

/** The page's retry view: its shops again. */
public class PageRetryClickListener implements View.OnClickListener {

    private final ResponsiveShopListFragment fragment;

    public PageRetryClickListener(ResponsiveShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.requestShops(false);
    }
}
