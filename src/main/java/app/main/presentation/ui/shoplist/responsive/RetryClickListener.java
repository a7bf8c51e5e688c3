/*
 * Retry tap handler that restarts the responsive screen's presenter.
 */
package app.main.presentation.ui.shoplist.responsive;

import android.view.View;

import com.privalio.presentation.ui.shoplist.responsive.ResponsiveShopListPagerActivity;

/** The retry view: the lists again. */
public class RetryClickListener implements View.OnClickListener {

    private final ResponsiveShopListPagerActivity activity;

    public RetryClickListener(ResponsiveShopListPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.start();
    }
}
