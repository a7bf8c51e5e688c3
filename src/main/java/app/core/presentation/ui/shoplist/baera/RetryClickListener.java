/*
 * Reloads the pager screen's lists for the category code captured when the listener was made. A
 * null code makes the presenter select the first page.
 */
package app.core.presentation.ui.shoplist.baera;

import android.view.View;

import com.privalio.presentation.ui.shoplist.baera.BaeraShopListPagerActivity;

/** The retry view: the launching category's lists again. */
public class RetryClickListener implements View.OnClickListener {

    private final BaeraShopListPagerActivity activity;
    private final String categoryCode;

    public RetryClickListener(BaeraShopListPagerActivity activity, String categoryCode) {
        this.activity = activity;
        this.categoryCode = categoryCode;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.load(categoryCode);
    }
}
