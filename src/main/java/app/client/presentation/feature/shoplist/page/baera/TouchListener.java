/*
 * A touch listener on the grid that tells the fragment's host the list is closed when a drag moves
 * over it.
 */
package app.client.presentation.feature.shoplist.page.baera;

import android.view.MotionEvent;
import android.view.View;

import com.privalio.presentation.ui.shoplist.baera.page.BaeraShopListFragment;

/** A touch on the grid folds the screen's notice bar away. */
public class TouchListener implements View.OnTouchListener {

    public final BaeraShopListFragment fragment;

    public TouchListener(BaeraShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_MOVE triggers this, so a tap with no movement leaves the host alone; a null
        // host skips the call.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && fragment.host != null) {
            fragment.host.onListClosed();
        }
        // Returning false leaves the event unconsumed, so the grid still scrolls and handles its
        // own taps.
        return false;
    }
}
