/*
 * Debounced listener for an add button: it forwards the row's menu item to
 * MenuListener.onAddToCartClick unless the last accepted tap was less than blockMillis ago. Time
 * comes from elapsedRealtime, which wall-clock changes do not move.
 */
package app.zenneria.shop.detail.listener;

import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.zenneria.presentation.base.MenuItem;
import app.zenneria.shop.common.MenuListener;

/**
 * A tap on a row's add (or options) button; taps closer together than blockMillis after the last one are
 * dropped (2000 ms for a menu with options, whose detail screen is opening).
 */
public class ActionTouchClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder viewHolder;
    public final int blockMillis;
    public final MenuListener listener;
    public final MenuItem menuItem;
    /**
     * -1 means no tap yet, so the first tap always passes.
     */
    private long lastClick = -1;

    public ActionTouchClickListener(RecyclerView.ViewHolder viewHolder, int blockMillis, MenuListener listener, MenuItem menuItem) {
        this.viewHolder = viewHolder;
        this.blockMillis = blockMillis;
        this.listener = listener;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // A dropped tap does not move lastClick, so the window counts from the last accepted tap:
        // with blockMillis 500, taps at 0, 300 and 600 ms pass at 0 and 600.
        if (lastClick >= 0 && now - lastClick < blockMillis) {
            return;
        }
        lastClick = now;
        listener.onAddToCartClick(menuItem);
    }
}
