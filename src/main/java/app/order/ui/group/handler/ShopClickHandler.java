/*
 * Works like the banner handler, for shop rows: the item is fixed at binding and the position is
 * looked up on tap.
 */
package app.order.ui.group.handler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.order.ui.group.ShopClickListener;
import app.order.ui.group.item.ShopItem;

/** Hands a tap on a shop row, with the row's position, to the listener. */
public class ShopClickHandler implements View.OnClickListener {
    public final RecyclerView.ViewHolder viewHolder;
    public final ShopClickListener listener;
    public final ShopItem item;

    public ShopClickHandler(RecyclerView.ViewHolder viewHolder, ShopClickListener listener, ShopItem item) {
        this.viewHolder = viewHolder;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // getAdapterPosition reflects moves since binding and gives NO_POSITION (-1) for a
            // holder without a position; a null listener ignores the tap.
            listener.onShopClick(item, viewHolder.getAdapterPosition());
        }
    }
}
