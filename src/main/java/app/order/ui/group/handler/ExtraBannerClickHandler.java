/*
 * Binds one banner item to its view holder, so a tap reports that item and where the holder is
 * now.
 */
package app.order.ui.group.handler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.order.ui.group.BannerClickListener;
import app.order.ui.group.item.ExtraBannerItem;

/** Hands a tap on an extra banner, with its position, to the listener. */
public class ExtraBannerClickHandler implements View.OnClickListener {
    public final RecyclerView.ViewHolder viewHolder;
    public final BannerClickListener listener;
    public final ExtraBannerItem item;

    public ExtraBannerClickHandler(RecyclerView.ViewHolder viewHolder, BannerClickListener listener, ExtraBannerItem item) {
        this.viewHolder = viewHolder;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The position is read at tap time, so moves since binding count; it is NO_POSITION
            // (-1) if the holder has none. A null listener drops the tap.
            listener.onBannerClick(item, viewHolder.getAdapterPosition());
        }
    }
}
