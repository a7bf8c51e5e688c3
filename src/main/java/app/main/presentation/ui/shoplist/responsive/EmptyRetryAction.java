/*
 * Restarts the responsive screen's presenter when a page asks for a retry.
 */
package app.main.presentation.ui.shoplist.responsive;


import com.privalio.presentation.ui.shoplist.responsive.ResponsiveShopListPagerActivity;

/** A page's retry: the lists again. */
public class EmptyRetryAction implements Runnable {

    private final ResponsiveShopListPagerActivity activity;

    public EmptyRetryAction(ResponsiveShopListPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.presenter.start();
    }
}
