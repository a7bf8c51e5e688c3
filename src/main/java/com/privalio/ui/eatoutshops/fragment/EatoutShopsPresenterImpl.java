/*
 * Keeps one theme's shops in memory and pages them into the adapter. loadShops, used by start,
 * refresh and reload, drops any pending request and fetches offset 0, replacing the list and the
 * theme total. loadMoreShops fetches at the current size and appends, but only when nothing is
 * loading and the total isn't reached. The loading flag and the shops list are shared by both
 * paths and by getShops, which the adapter side reads. When the fragment's view is destroyed, a
 * lifecycle observer drops pending requests and clears the loading flag.
 */
package com.privalio.ui.eatoutshops.fragment;

import com.privalio.analytics.tracker.AnalyticsTracker;
import com.privalio.data.provider.DataProvider;
import com.privalio.domain.model.EatoutShop;
import com.privalio.domain.usecase.DefaultObserver;
import com.privalio.domain.usecase.EatoutShopsUseCase2;
import com.privalio.domain.usecase.FetchCurationShopsUseCase;
import com.privalio.presentation.ui.shop.detail.ShopDetailActivity;
import com.privalio.ui.eatoutshops.fragment.adapter.ShopListAdapter;
import com.privalio.ui.eatoutshops.fragment.adapter.item.BannerItem;
import com.privalio.ui.eatoutshops.fragment.adapter.item.EatoutShopItem;
import com.privalio.util.CommonUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Loads one eat-out theme's shops a page (20) at a time into the adapter: the first page with
 * the progress view (an empty theme shows the empty view, a failure the retry view, and no
 * network the offline bar too), the next ones as the list nears its end until the theme's total
 * is reached. A shop tap logs the click and opens the shop's page.
 */
public class EatoutShopsPresenterImpl implements EatoutShopsContract.Presenter {

    /**
     * Shops asked for in each request, the first one included.
     */
    static final int PAGE_SIZE = 20;

    private final EatoutShopsContract.View2 view;
    private final EatoutShopsUseCase2 shopsUseCase;
    private final FetchCurationShopsUseCase clickUseCase;
    private final ShopListAdapter adapter;
    private final String themeCode;
    private final AnalyticsTracker analyticsTracker;
    private final ImpressionTracker impressionTracker;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The shops loaded so far, in list order; its size is the offset of the next page.
     */
    private final List<EatoutShop> shops = new ArrayList<>();
    /**
     * The theme's total, read from the first shop of the first page; 0 for an empty theme.
     */
    private int totalCount;
    /**
     * True while a request is pending; every success, failure and view teardown sets it back to
     * false, otherwise loadMoreShops would stay blocked.
     */
    private boolean loading;

    public EatoutShopsPresenterImpl(EatoutShopsContract.View2 view, EatoutShopsUseCase2 shopsUseCase,
                                    FetchCurationShopsUseCase clickUseCase, ShopListAdapter adapter, String themeCode,
                                    AnalyticsTracker analyticsTracker, ImpressionTracker impressionTracker) {
        this.view = view;
        this.shopsUseCase = shopsUseCase;
        this.clickUseCase = clickUseCase;
        this.adapter = adapter;
        this.themeCode = themeCode;
        this.analyticsTracker = analyticsTracker;
        this.impressionTracker = impressionTracker;
        // a page's view goes when the pager drops it: what was still loading for it is dropped too
        if (view instanceof Fragment) {
            ((Fragment) view).getViewLifecycleOwner().getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Loading is reset too, so a request dropped here can't leave paging blocked.
                    disposables.clear();
                    loading = false;
                }
            });
        }
    }

    @Override
    public void start() {
        loadShops(themeCode);
    }

    @Override
    public void refresh() {
        loadShops(themeCode);
    }

    @Override
    public void reload() {
        loadShops(themeCode);
    }

    @Override
    public void loadShops(String code) {
        // Drops any page still loading, a loadMoreShops page included, so it can't append to the
        // new list.
        disposables.clear();
        loading = true;
        view.showProgress();
        disposables.add(shopsUseCase.getShops(code, 0, PAGE_SIZE)
                .subscribeOn(DataProvider.background().getScheduler())
                .observeOn(DataProvider.foreground().getScheduler())
                .subscribe(page -> {
                    loading = false;
                    view.hideProgress();
                    view.hideOfflineState();
                    shops.clear();
                    shops.addAll(page);
                    // For example, a first page of 20 whose shops say 45 lets loadMoreShops ask at
                    // offset 20 and then 40; that last page brings 5, the size reaches 45 and
                    // paging stops.
                    totalCount = page.isEmpty() ? 0 : page.get(0).getTotalCount();
                    adapter.setShops(page);
                    if (page.isEmpty()) {
                        view.showEmptyView();
                    } else {
                        view.showList(null);
                    }
                }, error -> {
                    loading = false;
                    view.hideProgress();
                    // Only an IOException flags the network as offline; any failure shows the
                    // retry view.
                    if (error instanceof IOException) {
                        view.onNetworkStateChanged(true);
                    }
                    view.showLoadFailView();
                }));
    }

    @Override
    public void loadMoreShops(String code) {
        // Skips while a page is loading, before the first page has brought shops, or once the
        // total is reached.
        if (loading || shops.isEmpty() || shops.size() >= totalCount) {
            return;
        }
        loading = true;
        view.showLoadingDecoration();
        // The offset is the number of shops already held.
        disposables.add(shopsUseCase.getShops(code, shops.size(), PAGE_SIZE)
                .subscribeOn(DataProvider.background().getScheduler())
                .observeOn(DataProvider.foreground().getScheduler())
                .subscribe(page -> {
                    loading = false;
                    view.hideLoadingDecoration();
                    // a page that adds nothing ends the list, whatever the total said
                    totalCount = page.isEmpty() ? shops.size() : totalCount;
                    shops.addAll(page);
                    adapter.addShops(page);
                }, error -> {
                    loading = false;
                    view.hideLoadingDecoration();
                    // A failed page keeps the list as it is and clears loading, so the next
                    // approach to the end tries the same offset again.
                    if (error instanceof IOException) {
                        view.onNetworkStateChanged(true);
                    }
                }));
    }

    @Override
    public int getSpanSize(int position) {
        // In the grid of 2, a BannerItem fills the whole row and any other item half of it.
        return adapter.getItem(position) instanceof BannerItem ? 2 : 1;
    }

    @Override
    public void onShopClicked(EatoutShopItem item, int position, String analyticsKey) {
        EatoutShop shop = item.getShop();
        clickUseCase.execute(FetchCurationShopsUseCase.Request.builder()
                .position(position)
                .groupCode(shop.isAdHidden() || shop.getAdGroupCode() == null ? "" : shop.getAdGroupCode())
                .sourceCode(themeCode)
                .build(), new DefaultObserver<>());
        analyticsTracker.logShopClick(analyticsKey, shop, position);

        ShopDetailActivity.ShopDetailExtras extras = new ShopDetailActivity.ShopDetailExtras();
        extras.setShopNumber(shop.getShopNumber());
        extras.setShopName(shop.getShopName());
        // The address is set only when the shop has one.
        if (shop.getAddress() != null) {
            extras.setAddress(shop.getAddress());
        }
        extras.setCategory(CommonUtils.EATOUT_CATEGORY);
        view.openShopDetail(extras);
    }

    @Override
    public List<EatoutShop> getShops(int from, int to) {
        // Both ends are clamped into the list. With 30 shops, (25, 40) gives 25 to 30, (40, 50)
        // gives an empty list and a negative from starts at 0; the result is a copy, not a view of
        // the list.
        int start = Math.max(0, Math.min(from, shops.size()));
        int end = Math.max(start, Math.min(to, shops.size()));
        return new ArrayList<>(shops.subList(start, end));
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            view.resumeAdapter();
        } else {
            view.pauseAdapter();
        }
    }
}
