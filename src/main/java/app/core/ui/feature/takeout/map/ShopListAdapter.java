/*
 * Binds shop items to rows showing a name and a one-line summary, and sends both a row tap and its
 * action button tap to the listeners held in the shared ShopItemHandler. The owner replaces items
 * and sets the handler's listeners; the adapter reads them at bind and click time, so listeners
 * set after binding still take effect.
 */
package app.core.ui.feature.takeout.map;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.R;
import com.privalio.presentation.model.ListItem;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.core.presentation.takeout.map.common.TakeoutShopMarkerItem;
import app.main.ui.feature.home.shop.list.item.handler.ShopItemHandler;

/** The takeout shops of a sheet or of the list: name, category, distance, rating; a tap goes to {@link #itemHandler}. */
public class ShopListAdapter extends RecyclerView.Adapter<ShopListAdapter.ViewHolder> {

    /**
     * Starts empty, never null; replacing it does not redraw by itself, since counting and binding
     * just read whatever list is here.
     */
    public List<ListItem> items = Collections.emptyList();
    /**
     * Final, so callers set its listeners rather than swap the handler.
     */
    public final ShopItemHandler itemHandler = new ShopItemHandler();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to the parent: the RecyclerView adds the row itself and the parent only
        // supplies layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_takeout_map_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ListItem item = items.get(position);
        if (item instanceof TakeoutShopMarkerItem) {
            TakeoutShopMarkerItem shop = (TakeoutShopMarkerItem) item;
            holder.name.setText(shop.name);
            // Category, distance divided by 1000, rating and review count; a null category,
            // distance 2500, rating 4.5 and 12 reviews give " · 2.5km · ★4.5 (12)". The null check
            // keeps "null" from being printed.
            holder.info.setText(String.format(Locale.KOREA, "%s · %.1fkm · ★%.1f (%d)",
                    shop.category == null ? "" : shop.category, shop.distance / 1000, shop.rating, shop.reviewCount));
        }
        // Listeners are replaced on every bind so a recycled row never fires for the item it
        // showed before.
        holder.itemView.setOnClickListener(v -> {
            if (itemHandler.clickListener != null) {
                // The position is taken at click time and is RecyclerView.NO_POSITION (-1) if the
                // row has been removed; the item captured at bind is passed either way.
                itemHandler.clickListener.onItemClick(item, holder.getAdapterPosition());
            }
        });
        holder.action.setOnClickListener(v -> {
            if (itemHandler.actionListener != null) {
                itemHandler.actionListener.onItemClick(item, holder.getAdapterPosition());
            }
        });
        // Every bound position is reported to the handler, shop or not.
        itemHandler.loaded(position);
    }

    /**
     * Looks the three views up once per row so binding never searches the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView info;
        public final View action;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.shopNameTextView);
            info = view.findViewById(R.id.shopInfoTextView);
            action = view.findViewById(R.id.shopActionButton);
        }
    }
}
