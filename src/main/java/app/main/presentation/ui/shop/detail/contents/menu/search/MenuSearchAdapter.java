/*
 * RecyclerView adapter for menu search results. Each row inflates one layout and shows name,
 * description and price, or the sold-out text. A tap sends that row's menu to the callback. The
 * screen assigns items directly, and a null list counts as empty.
 */
package app.main.presentation.ui.shop.detail.contents.menu.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.presentation.model.ListItem;
import com.privalio.util.PriceUtils;
import com.renrinex.R;

import java.util.List;

import app.main.domain.model.menu.ShopMenuItem;

/** The menus found by the menu search: name, description and price; a tap goes to the callback. */
public class MenuSearchAdapter extends RecyclerView.Adapter<MenuSearchAdapter.ViewHolder> {

    /** The rows shown; the screen hands its result list over as it is. */
    public List<ListItem> items;
    private final SearchItemCallback callback;

    public MenuSearchAdapter(SearchItemCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_detail_menu_search, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every item handed in must be a ShopMenuItem; any other ListItem fails this cast.
        ShopMenuItem menu = (ShopMenuItem) items.get(position);
        holder.name.setText(menu.name);
        holder.description.setText(menu.description);
        // An empty description removes the line entirely with GONE, so it takes no space in the
        // row.
        holder.description.setVisibility(menu.description.isEmpty() ? View.GONE : View.VISIBLE);
        // A sold-out menu shows the sold-out text in place of its price, whatever the price is.
        holder.price.setText(menu.soldOut ? holder.itemView.getContext().getString(R.string.menu_sold_out) : PriceUtils.formatPrice(menu.price));
        // The listener is set again on each bind, so a recycled row reports the menu it now shows.
        holder.itemView.setOnClickListener(v -> callback.onItemClick(menu));
    }

    @Override
    public int getItemCount() {
        // Null items give 0 rows, so the adapter can be attached before any result is set.
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView description;
        final TextView price;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.menu_search_name_textview);
            description = view.findViewById(R.id.menu_search_description_textview);
            price = view.findViewById(R.id.menu_search_price_textview);
        }
    }
}
