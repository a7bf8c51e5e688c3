/*
 * A RecyclerView adapter that hands every row to an AdapterDelegatesManager, which picks the shop,
 * top banner or loading delegate from the item at each position. It works on the caller's own
 * list, not a copy, so changes made outside need a matching notify call. The shop delegate is also
 * kept in a field, so the click, shown and ad-info listeners and the animation range can be passed
 * on to it. The loading footer is one shared LoadingItem, added to or removed from the end of the
 * list.
 */
package com.privalio.ui.shoplist.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;
import com.privalio.constants.Codes;
import com.privalio.presentation.model.ListItem;
import com.renrinex.R;

import java.util.List;

/**
 * The rows of a category's shop list: the banner row, the shop rows (ShopAdapterDelegate) and,
 * while a next page loads, a loading row at the end. Rows animate in once the list was scrolled,
 * except those of the range that was visible.
 */
public class ShopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The loading row at the end of the list. */
    static final class LoadingItem implements ListItem {
    }

    /**
     * The caller's list, used in place: getItems returns this same reference, and the loading
     * footer is inserted into it directly.
     */
    private final List<ListItem> items;
    private final AdapterDelegatesManager<List<ListItem>> delegates = new AdapterDelegatesManager<>();
    private final ShopAdapterDelegate shopDelegate;
    /**
     * One instance per adapter, so contains and indexOf find the footer by identity; LoadingItem
     * does not override equals.
     */
    private final LoadingItem loadingItem = new LoadingItem();

    public ShopListAdapter(Context context, List<ListItem> items, int viewType) {
        this.items = items;
        // Every shop row uses the viewType given here and PreferableShopMode.NONE.
        shopDelegate = new ShopAdapterDelegate(viewType, Codes.PreferableShopMode.NONE, LayoutInflater.from(context));
        delegates.addDelegate(shopDelegate);
        delegates.addDelegate(new TopBannerAdapterDelegate());
        delegates.addDelegate(new LoadingAdapterDelegate());
    }

    public List<ListItem> getItems() {
        return items;
    }

    public ListItem getItem(int position) {
        return items.get(position);
    }

    public void setOnAdInfoClickListener(OnAdInfoClickListener listener) {
        shopDelegate.setAdClickListener(listener);
    }

    public void setOnShopShownListener(OnBoundListener listener) {
        shopDelegate.setOnBoundListener(listener);
    }

    public void setOnShopClickListener(OnShopClickListener listener) {
        shopDelegate.setItemClickListener(listener);
    }

    /** Rows animate in only after the member scrolled the list. */
    public void setScrolled(boolean scrolled) {
        shopDelegate.setAnimationEnabled(scrolled);
    }

    /**
     * Passes one end of the visible range to the shop delegate, which uses it with the other end
     * to choose which rows animate.
     */
    public void setFirstVisiblePosition(int position) {
        shopDelegate.setMinAnimatedPosition(position);
    }

    public void setLastVisiblePosition(int position) {
        shopDelegate.setMaxAnimatedPosition(position);
    }

    public void showLoadingFooter() {
        // A repeated call adds no second footer.
        if (!items.contains(loadingItem)) {
            items.add(loadingItem);
            // Reported as one insert at the new last position, so RecyclerView animates just that
            // row instead of rebinding the whole list.
            notifyItemInserted(items.size() - 1);
        }
    }

    public void hideLoadingFooter() {
        int position = items.indexOf(loadingItem);
        // indexOf gives -1 when no footer is present, so a second call does nothing.
        if (position >= 0) {
            items.remove(position);
            notifyItemRemoved(position);
        }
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
        // Attach and detach are forwarded so delegates can react when their rows enter or leave
        // the window.
        delegates.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        delegates.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The loading row: the app's progress view. */
    static final class LoadingAdapterDelegate extends AdapterDelegate<List<ListItem>> {
        @Override
        protected boolean isForViewType(@NonNull List<ListItem> items, int position) {
            return items.get(position) instanceof LoadingItem;
        }

        @NonNull
        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_common_progressbar, parent, false);
            // Height is forced to wrap content after inflation, so the footer takes only the
            // progress view's own height, whatever the layout file sets.
            view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            return new RecyclerView.ViewHolder(view) {
            };
        }

        /**
         * Nothing to bind: the footer carries no data and its view never changes.
         */
        @Override
        protected void onBindViewHolder(@NonNull List<ListItem> items, int position, @NonNull RecyclerView.ViewHolder holder,
                                        @NonNull List<Object> payloads) {
        }
    }
}
