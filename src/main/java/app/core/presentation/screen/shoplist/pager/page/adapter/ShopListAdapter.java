package app.core.presentation.screen.shoplist.pager.page.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galradex.item.FranchiseShopItem;
import com.privalio.presentation.model.ListItem;
import com.renrinex.R;

import java.util.ArrayList;
import java.util.List;

import app.core.presentation.screen.shoplist.pager.page.ShopRowItem;

/**
 * A shop list page's rows: each shop (name, delivery hours), then the loading footer at
 * {@link #footerPosition} while the next page loads (-1: none). A tapped shop goes to the
 * {@link #itemHandler}'s click listener, a shown row to its select listener.
 */
public class ShopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ActionListener {
        void onAdInfoClick(View anchor);
    }

    public interface ClickListener {
        void onShopClick(ListItem item, int position);
    }

    public interface SelectListener {
        void onShopShown(int position);
    }

    public static class ActionHandler {
        public ActionListener actionListener;
    }

    public static class ItemHandler {
        public ClickListener clickListener;
        public SelectListener selectListener;
    }

    private static final int TYPE_SHOP = 0;
    private static final int TYPE_LOADING = 1;

    public List<ListItem> items = new ArrayList<>();
    public int footerPosition = -1;
    public final ActionHandler actionHandler = new ActionHandler();
    public final ItemHandler itemHandler = new ItemHandler();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof ShopRowItem ? TYPE_SHOP : TYPE_LOADING;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                viewType == TYPE_SHOP ? R.layout.item_shop_list_row : R.layout.view_common_progressbar, parent, false);
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem item = items.get(position);
        if (item instanceof ShopRowItem) {
            FranchiseShopItem shop = ((ShopRowItem) item).shop;
            ((TextView) holder.itemView.findViewById(R.id.shop_list_row_name)).setText(shop.shopName);
            ((TextView) holder.itemView.findViewById(R.id.shop_list_row_info)).setText(
                    holder.itemView.getContext().getString(R.string.shop_list_row_hours, shop.deliveryOpenHour, shop.deliveryOpenMinute,
                            shop.deliveryCloseHour, shop.deliveryCloseMinute));
            holder.itemView.setOnClickListener(v -> {
                if (itemHandler.clickListener != null) {
                    itemHandler.clickListener.onShopClick(item, holder.getAdapterPosition());
                }
            });
        }
        if (itemHandler.selectListener != null) {
            itemHandler.selectListener.onShopShown(position);
        }
    }
}
