/*
 * A plain holder of optional listeners that rows call into; every field is public and may stay
 * null. loaded and clicked forward only when their listener is set, so a row bound before the
 * screen wires itself up does nothing. Rows such as ShopRowAdapterDelegate read clickListener and
 * longClickListener directly rather than through a method.
 */
package app.main.ui.feature.home.shop.list.item.handler;

import com.privalio.presentation.model.ListItem;

/** What a shop list's rows tell their screen: a row was bound (its position), a row was tapped. */
public class ShopItemHandler {

    public interface LoadListener {
        void onItemLoaded(int position);
    }

    public interface ItemClickListener {
        void onItemClick(ListItem item, int position);
    }

    public LoadListener loadListener;
    public ItemClickListener itemClickListener;
    /** A row's tap and its action button (the takeout map's rows). */
    public ItemClickListener clickListener;
    public ItemClickListener actionListener;
    public ItemClickListener longClickListener;

    public void loaded(int position) {
        if (loadListener != null) {
            loadListener.onItemLoaded(position);
        }
    }

    public void clicked(ListItem item, int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item, position);
        }
    }
}
