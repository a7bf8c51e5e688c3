/*
 * Binds one shop row in a delegate-based list. The delegate claims positions holding a
 * ShopRowItem, inflates the row layout and fills it from the item's FranchiseShopItem. It wires
 * tap and long press to the listeners on the shared ShopItemHandler. Those listeners are read when
 * the gesture happens, so setting them after binding still takes effect. After each bind, the
 * optional Listener hears the bound position.
 */
package app.main.presentation.ui.shoplist.responsive.page.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galradex.item.FranchiseShopItem;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.privalio.presentation.model.ListItem;
import com.renrinex.R;

import java.util.List;

import app.core.presentation.screen.shoplist.pager.page.ShopRowItem;
import app.main.ui.feature.home.shop.list.item.handler.ShopItemHandler;

/** A responsive list's shop row: name and delivery hours; a tap or a long press goes to the item handler. */
public class ShopRowAdapterDelegate extends AdapterDelegate<List<ListItem>> {

    public interface Listener {
        void onShopBound(int position);
    }

    public Listener listener;
    private final ShopItemHandler handler;

    public ShopRowAdapterDelegate(ShopItemHandler handler) {
        this.handler = handler;
    }

    @Override
    protected boolean isForViewType(@NonNull List<ListItem> items, int position) {
        // Only ShopRowItem positions reach this delegate, which is what lets onBindViewHolder cast
        // the item without a check.
        return items.get(position) instanceof ShopRowItem;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; attachToRoot is
        // false because the RecyclerView adds the row itself.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_list_row, parent, false)) { };
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ListItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ListItem item = items.get(position);
        FranchiseShopItem shop = ((ShopRowItem) item).shop;
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.shop_list_row_name)).setText(shop.shopName);
        ((TextView) row.findViewById(R.id.shop_list_row_info)).setText(row.getContext().getString(R.string.shop_list_row_hours,
                shop.deliveryOpenHour, shop.deliveryOpenMinute, shop.deliveryCloseHour, shop.deliveryCloseMinute));
        row.setOnClickListener(v -> {
            if (handler.clickListener != null) {
                // The position is read at tap time, not at bind time, so it follows moves; after
                // the row is removed it can be RecyclerView.NO_POSITION.
                handler.clickListener.onItemClick(item, holder.getAdapterPosition());
            }
        });
        row.setOnLongClickListener(v -> {
            if (handler.longClickListener != null) {
                handler.longClickListener.onItemClick(item, holder.getAdapterPosition());
                return true;
            }
            // The long press is consumed only when a listener took it; with none set, false leaves
            // it unhandled.
            return false;
        });
        if (listener != null) {
            listener.onShopBound(position);
        }
    }
}
