/*
 * A posted task that, when run, asks the pager activity to select the page at the index given at
 * construction. It keeps no other state.
 */
package app.core.presentation.ui.shoplist.baera;

import com.privalio.presentation.ui.shoplist.baera.BaeraShopListPagerActivity;

/** Selects a tab once the pending layout has settled. */
public class DelayedCartRunnable implements Runnable {

    private final BaeraShopListPagerActivity activity;
    private final int index;

    public DelayedCartRunnable(BaeraShopListPagerActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        activity.selectPage(index);
    }
}
