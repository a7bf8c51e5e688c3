/*
 * Listener for a tap on a row, bound to one menu item; it forwards that item to
 * MenuListener.onMenuClick at once, without the debounce that ActionTouchClickListener adds to the
 * add button.
 */
package app.zenneria.shop.detail.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.zenneria.presentation.base.MenuItem;
import app.zenneria.shop.common.MenuListener;

/** A tap on a menu row opens the menu. */
public class NormalMenuClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder viewHolder;
    public final MenuListener listener;
    public final MenuItem menuItem;

    public NormalMenuClickListener(RecyclerView.ViewHolder viewHolder, MenuListener listener, MenuItem menuItem) {
        this.viewHolder = viewHolder;
        this.listener = listener;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View v) {
        listener.onMenuClick(menuItem);
    }
}
