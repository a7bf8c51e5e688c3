/*
 * Builds a flat row list for a delegation adapter. setShops always puts a BannerItem at row 0,
 * followed by one EatoutShopItem per shop. addShops appends later pages, and getShops recovers the
 * domain shops by skipping any row that is not a shop. Clicks from the shop delegate are shifted
 * past the banner before they reach the outside listener. Every lifecycle callback simply starts
 * or stops the banner delegate.
 */
package com.privalio.ui.eatoutshops.fragment.adapter;

import android.content.Context;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.privalio.domain.model.EatoutShop;
import com.privalio.ui.eatoutshops.fragment.ImpressionTracker;
import com.privalio.ui.eatoutshops.fragment.adapter.delegate.BannerAdapterDelegate;
import com.privalio.ui.eatoutshops.fragment.adapter.delegate.EatoutShopsAdapterDelegate;
import com.privalio.ui.eatoutshops.fragment.adapter.item.BannerItem;
import com.privalio.ui.eatoutshops.fragment.adapter.item.EatoutShopItem;
import com.privalio.widget.recyclerview.item.RecyclerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * An eat-out theme's list: the banner row on top (a full row), then the shops, two a row. The
 * banner runs while the list is started and seen; a shop tap goes to the click listener.
 */
public class ShopListAdapter extends ListDelegationAdapter<List<RecyclerItem>> implements AdapterContract.Lifecycle {

    public interface OnShopClickListener {
        void onShopClick(EatoutShopItem item, int position);
    }

    private final BannerAdapterDelegate bannerDelegate;
    private OnShopClickListener onShopClickListener;

    public ShopListAdapter(Context context, String category, ImpressionTracker tracker) {
        // The banner delegate is kept in a field because the lifecycle methods below drive it; the
        // shop delegate needs no later access.
        this.bannerDelegate = new BannerAdapterDelegate(category, tracker);
        EatoutShopsAdapterDelegate shopDelegate = new EatoutShopsAdapterDelegate(context);
        shopDelegate.setListener(new EatoutShopsAdapterDelegate.ItemListener() {
            @Override
            public void onItemClick(EatoutShopItem item, int position) {
                if (onShopClickListener != null) {
                    // Adapter positions include the banner row, so with a header, adapter position
                    // 3 becomes shop index 2, which matches the order returned by getShops.
                    onShopClickListener.onShopClick(item, hasHeader() ? position - 1 : position);
                }
            }

            @Override
            public void onItemBound(EatoutShopItem item, int position) {
            }
        });
        // Each row is drawn by whichever registered delegate accepts its item type.
        delegatesManager.addDelegate(bannerDelegate);
        delegatesManager.addDelegate(shopDelegate);
        // Starts with an empty mutable list, so addShops, getItem and hasHeader work before the
        // first setShops.
        setItems(new ArrayList<>());
    }

    public void setOnShopClickListener(OnShopClickListener listener) {
        this.onShopClickListener = listener;
    }

    /** The list's shops from the top, under the banner row. */
    public void setShops(List<EatoutShop> shops) {
        List<RecyclerItem> rows = new ArrayList<>();
        rows.add(new BannerItem());
        for (EatoutShop shop : shops) {
            rows.add(new EatoutShopItem(shop));
        }
        setItems(rows);
        // A full refresh is used because the banner and every shop row are replaced at once.
        notifyDataSetChanged();
    }

    /** The next page's shops under the ones shown. */
    public void addShops(List<EatoutShop> shops) {
        // New rows go after the existing ones: with a banner and 10 shops (11 rows), the next page
        // is inserted from position 11. No banner is added here, so calling this before setShops
        // leaves the list without a header.
        int start = items.size();
        for (EatoutShop shop : shops) {
            items.add(new EatoutShopItem(shop));
        }
        notifyItemRangeInserted(start, shops.size());
    }

    public RecyclerItem getItem(int position) {
        // Positions out of range, including RecyclerView.NO_POSITION (-1), return null instead of
        // throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public boolean hasHeader() {
        return !items.isEmpty() && items.get(0) instanceof BannerItem;
    }

    /** The shops of the list, in their order. */
    public List<EatoutShop> getShops() {
        List<EatoutShop> shops = new ArrayList<>();
        for (RecyclerItem item : items) {
            if (item instanceof EatoutShopItem) {
                shops.add(((EatoutShopItem) item).getShop());
            }
        }
        return shops;
    }

    @Override
    public void start() {
        bannerDelegate.startBanner();
    }

    @Override
    public void stop() {
        bannerDelegate.stopBanner();
    }

    @Override
    public void pause() {
        bannerDelegate.stopBanner();
    }

    @Override
    public void resume() {
        bannerDelegate.startBanner();
    }

    @Override
    public void onShown() {
        bannerDelegate.startBanner();
    }
}
