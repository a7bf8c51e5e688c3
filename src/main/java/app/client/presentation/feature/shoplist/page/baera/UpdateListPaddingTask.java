/*
 * A Runnable that does nothing but call the fragment's updateListPadding, so that call can be
 * posted or queued like any other task.
 */
package app.client.presentation.feature.shoplist.page.baera;


import com.privalio.presentation.ui.shoplist.baera.page.BaeraShopListFragment;

/** Pads the grid's bottom for the offline or notice bar, once that bar has settled. */
public class UpdateListPaddingTask implements Runnable {

    public final BaeraShopListFragment fragment;

    public UpdateListPaddingTask(BaeraShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.updateListPadding();
    }
}
