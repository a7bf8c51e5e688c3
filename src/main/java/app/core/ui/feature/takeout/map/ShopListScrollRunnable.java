/*
 * Jumps the shop list to its first row, without animation, when run.
 */
package app.core.ui.feature.takeout.map;

import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;

/** The list of shops back at its top. */
public class ShopListScrollRunnable implements Runnable {
    public final TakeoutShopsMapFragment fragment;

    public ShopListScrollRunnable(TakeoutShopsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.beaminorderShopsRecyclerView.scrollToPosition(0);
    }
}
