/*
 * A retry click asks the screen's presenter to open again the category fixed when the listener was
 * built.
 */
package app.core.presentation.screen.shoplist.pager;

import android.view.View;

import com.privalio.presentation.ui.shoplist.privalio.ShopListPagerActivity;

/** The screen's retry view: opens the same category again. */
public class RetryListener implements View.OnClickListener {

    private final ShopListPagerActivity activity;
    private final String category;

    public RetryListener(ShopListPagerActivity activity, String category) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        // The category is captured at construction, so later screen changes don't alter what is
        // retried.
        activity.presenter.openCategory(category);
    }
}
