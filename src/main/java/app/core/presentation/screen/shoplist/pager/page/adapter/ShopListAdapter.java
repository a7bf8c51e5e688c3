/*
 * RecyclerView adapter for a page's flat row list: the delegate manager creates and binds section
 * headers, shop rows inflate a row layout with a nested horizontal badge list, and any other item
 * becomes a progress row. Callers fill in the listener fields on the holders after construction,
 * and every call checks them for null. Every bind except a header's reports its position to the
 * select listener, which the page uses for paging.
 */
package app.core.presentation.screen.shoplist.pager.page.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galradex.item.FranchiseShopItem;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.shoplist.privalio.page.adapter.delegate.ShopAdTextBadgeAdapterDelegate;
import com.privalio.presentation.ui.shoplist.privalio.page.adapter.delegate.ShopSectionAdapterDelegate;
import com.privalio.presentation.ui.shoplist.privalio.page.adapter.delegate.ShopServiceImageBadgeAdapterDelegate;
import com.privalio.presentation.ui.shoplist.privalio.page.adapter.delegate.ShopServiceTextBadgeAdapterDelegate;
import com.renrinex.R;

import java.util.ArrayList;
import java.util.List;

import app.core.presentation.screen.shoplist.pager.page.ShopRowItem;
import app.main.presentation.ui.shop.list.adapter.AdInteractionListener;
import app.main.presentation.ui.shop.list.adapter.item.ShopListItem;
import app.main.presentation.ui.shop.list.adapter.item.ShopSectionItem;

/**
 * A shop list page's rows: the section headers ({@link ShopSectionAdapterDelegate}; its ad note's "?"
 * goes to the {@link #actionHandler}), each shop (name, delivery hours, its badges: ad text, service
 * image and text), then the loading footer at {@link #footerPosition} while the next page loads
 * (-1: none). A tapped shop goes to the {@link #itemHandler}'s click listener, a shown row to its
 * select listener.
 */
public class ShopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ActionListener extends AdInteractionListener {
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

    /**
     * TYPE_SECTION must match the type the section delegate is registered with, because
     * getItemViewType takes header types from the manager and onCreateViewHolder routes on this
     * value.
     */
    private static final int TYPE_SHOP = 0;
    private static final int TYPE_LOADING = 1;
    private static final int TYPE_SECTION = 2;

    public List<ListItem> items = new ArrayList<>();
    public int footerPosition = -1;
    public final ActionHandler actionHandler = new ActionHandler();
    public final ItemHandler itemHandler = new ItemHandler();
    public final ShopSectionAdapterDelegate sectionDelegate = new ShopSectionAdapterDelegate();
    /**
     * Only the section delegate is registered; shop and loading rows bypass the manager.
     */
    private final AdapterDelegatesManager<List<ListItem>> delegates = new AdapterDelegatesManager<List<ListItem>>().addDelegate(TYPE_SECTION, sectionDelegate);

    public ShopListAdapter() {
        // The delegate's ad callback looks up actionHandler on every tap, so a listener set or
        // replaced later still receives it; with none set, the tap is dropped.
        sectionDelegate.adInteractionListener = (anchor, adText) -> {
            if (actionHandler.actionListener != null) {
                actionHandler.actionListener.onAdInfoClick(anchor, adText);
            }
        };
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Sections get their type from the delegate manager; anything that is neither a section
        // nor a ShopRowItem is treated as the loading row.
        return items.get(position) instanceof ShopSectionItem ? delegates.getItemViewType(items, position)
                : items.get(position) instanceof ShopRowItem ? TYPE_SHOP : TYPE_LOADING;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Headers come from the delegate; for the rest, TYPE_SHOP inflates the row layout and any
        // other type the progress layout.
        if (viewType == TYPE_SECTION) {
            return delegates.onCreateViewHolder(parent, viewType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(
                viewType == TYPE_SHOP ? R.layout.item_shop_list_row : R.layout.view_common_progressbar, parent, false);
        if (viewType == TYPE_SHOP) {
            // The nested badge list gets its layout manager and delegation adapter once per
            // holder, so binding only swaps its items.
            RecyclerView badges = view.findViewById(R.id.shop_list_row_badges);
            badges.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
            badges.setAdapter(new ListDelegationAdapter<List<ShopListItem>>(new ShopAdTextBadgeAdapterDelegate(),
                    new ShopServiceImageBadgeAdapterDelegate(), new ShopServiceTextBadgeAdapterDelegate()));
        }
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem item = items.get(position);
        if (item instanceof ShopSectionItem) {
            delegates.onBindViewHolder(items, position, holder);
            return;
        }
        if (item instanceof ShopRowItem) {
            FranchiseShopItem shop = ((ShopRowItem) item).shop;
            ((TextView) holder.itemView.findViewById(R.id.shop_list_row_name)).setText(shop.shopName);
            ((TextView) holder.itemView.findViewById(R.id.shop_list_row_info)).setText(
                    holder.itemView.getContext().getString(R.string.shop_list_row_hours, shop.deliveryOpenHour, shop.deliveryOpenMinute,
                            shop.deliveryCloseHour, shop.deliveryCloseMinute));
            RecyclerView badges = holder.itemView.findViewById(R.id.shop_list_row_badges);
            // The cast holds because every shop-row holder was given this adapter in
            // onCreateViewHolder.
            ListDelegationAdapter<List<ShopListItem>> badgeAdapter = (ListDelegationAdapter<List<ShopListItem>>) badges.getAdapter();
            badgeAdapter.setItems(((ShopRowItem) item).badges);
            badgeAdapter.notifyDataSetChanged();
            // A shop without badges hides the strip, and any other shop makes it visible again,
            // which a recycled holder needs.
            badges.setVisibility(((ShopRowItem) item).badges.isEmpty() ? View.GONE : View.VISIBLE);
            // The position is read with getAdapterPosition at tap time rather than taken from the
            // bind, since rows may have moved since; the click listener is also looked up at tap
            // time.
            holder.itemView.setOnClickListener(v -> {
                if (itemHandler.clickListener != null) {
                    itemHandler.clickListener.onShopClick(item, holder.getAdapterPosition());
                }
            });
        }
        // Reached for shop and loading rows but not for headers, which return early above.
        if (itemHandler.selectListener != null) {
            itemHandler.selectListener.onShopShown(position);
        }
    }
}
