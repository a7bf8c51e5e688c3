/*
 * The RecyclerView adapter for one category page. It forwards view types, view holder creation,
 * binding and attach or detach events to a delegates manager, which holds the banner row, header,
 * shop row and progress footer delegates. The rows come from the public items list, which the page
 * replaces or edits directly. The delegates are public fields so that the page can set their
 * listeners and the shop item handler.
 */
package app.main.presentation.ui.shoplist.responsive.page.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.shoplist.responsive.page.adapter.delegate.ResponsiveBannerListAdapterDelegate;
import com.privalio.presentation.ui.shoplist.responsive.page.adapter.delegate.ResponsiveHeaderAdapterDelegate;
import com.privalio.presentation.widget.recyclerview.adapterdelegate.ProgressAdapterDelegate;

import java.util.ArrayList;
import java.util.List;

import app.main.ui.feature.home.shop.list.item.handler.ShopItemHandler;

/**
 * A responsive list page's rows: the banner row, the header (sort name, ad notes), the shops and the
 * loading footer. The page replaces {@link #items} and adds or removes the footer in it.
 */
public class ShopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Not final, because the page swaps in new lists; it must hold only types that some registered
     * delegate accepts.
     */
    public List<ListItem> items = new ArrayList<>();
    public final ShopItemHandler shopItemHandler = new ShopItemHandler();
    /**
     * Despite its name, this holds the banner row delegate, while sortDelegate is the header row.
     */
    public final ResponsiveBannerListAdapterDelegate headerDelegate;
    public final ResponsiveHeaderAdapterDelegate sortDelegate = new ResponsiveHeaderAdapterDelegate();
    public final ShopRowAdapterDelegate listDelegate = new ShopRowAdapterDelegate(shopItemHandler);
    /**
     * Each delegate is registered in the order added and receives its own view type number.
     */
    private final AdapterDelegatesManager<List<ListItem>> delegates = new AdapterDelegatesManager<>();

    /**
     * The manager's delegates are generic, so adding them produces unchecked warnings, which are
     * suppressed.
     */
    @SuppressWarnings("unchecked")
    public ShopListAdapter(String categoryCode) {
        headerDelegate = new ResponsiveBannerListAdapterDelegate(categoryCode);
        delegates.addDelegate(headerDelegate);
        delegates.addDelegate(sortDelegate);
        delegates.addDelegate(listDelegate);
        // The progress delegate renders the loading footer that addLoadingItem places in items.
        delegates.addDelegate(new ProgressAdapterDelegate());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return delegates.getItemViewType(items, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegates.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        delegates.onBindViewHolder(items, position, holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Attach and detach are forwarded so each delegate can react to its own rows entering or
        // leaving the window.
        delegates.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        delegates.onViewDetachedFromWindow(holder);
    }
}
