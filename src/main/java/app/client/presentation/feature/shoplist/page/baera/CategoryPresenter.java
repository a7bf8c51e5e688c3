/*
 * Presenter for one category's shop grid. load, refresh and loadMore all go through fetch, which
 * on the subscribe scheduler merges the riders' list options with service=baera and asks the
 * repository for one page at an offset; for the first page only, it also gets the banners. loaded
 * rebuilds or extends the shared items list and shopCount and then drives the view, while failed
 * chooses between the offline bar and the retry view. loading and hasMore gate loadMore, and loads
 * holds the running requests, so a new first load or detachView drops answers still in flight.
 */
package app.client.presentation.feature.shoplist.page.baera;

import com.galradex.item.FranchiseShopItem;
import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.model.ListItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.common.rx.AppSchedulers;
import app.core.data.listoption.ListOptionRepositoryImpl;
import app.core.data.shoplist.ShopListRepositoryImpl;
import app.core.domain.listoption.ListOptionRepository;
import app.core.presentation.screen.shoplist.pager.page.ShopRowItem;
import app.core.type.ShopType;
import app.client.presentation.feature.model.banner.BannerItem;
import app.client.presentation.feature.shoplist.common.banner.BannerListItem;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

/**
 * A riders' (BAERA) shop list page: the category's shops that the riders deliver ("shop/list_normal"
 * with service=baera and the RIDERS display group's list options), {@link #PAGE_SIZE} at a time (the
 * next page when the grid nears its end), under the riders' banners (a row over the first page, when there
 * are any; their failure leaves the row out). None shows the empty view; a failure the retry view, or the
 * offline bar while shops are shown. A shop opens its page; the shops shown are logged while the page is in front.
 */
public class CategoryPresenter implements BasePresenter<ShopListView> {

    /**
     * Also the test for a full page: any page shorter than this means the list has ended.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Added to every request's options under the key service.
     */
    public static final String SERVICE = "baera";

    /** The banners over the list. */
    public interface BannerSource {
        List<BannerItem> banners() throws Exception;
    }

    /**
     * Set to null by detachView; every view call checks it first, so nothing is drawn after
     * detach.
     */
    private ShopListView view;
    private final ShopListRepositoryImpl shops;
    private final ListOptionRepository listOptions;
    private final ShopListTracker tracker;
    private final BannerSource bannerSource;
    /**
     * The short constructor passes the app's schedulers; the long one lets the caller choose both.
     */
    private final Scheduler subscribeOn;
    private final Scheduler observeOn;
    /**
     * Cleared on every first load and on detach, which disposes requests still running, so a stale
     * page never lands in items.
     */
    private final CompositeDisposable loads = new CompositeDisposable();
    /**
     * The banner row, if any, followed by one ShopRowItem per shop in fetch order; the view gets a
     * fresh copy each time.
     */
    private final List<ListItem> items = new ArrayList<>();
    /**
     * Never null: setDisplayCategoryCode turns null into an empty string.
     */
    private String categoryCode = "";
    /**
     * True from fetch until loaded or failed runs; keeps loadMore from starting a second request
     * for the same page.
     */
    private boolean loading;
    /**
     * True only for a pull to refresh, so loaded stops the pull header with the delayed call; it
     * is reset after every answer.
     */
    private boolean refreshing;
    /**
     * Becomes false once a page comes back shorter than PAGE_SIZE; loadFirst sets it to true
     * again.
     */
    private boolean hasMore = true;
    /**
     * The number of shops in items, without the banner row. It is also the offset of the next
     * page, so after two full pages the next request starts at 40.
     */
    private int shopCount;

    public CategoryPresenter(ShopListView view, ShopListTracker tracker, BannerSource bannerSource) {
        this(view, tracker, bannerSource, new ShopListRepositoryImpl(), new ListOptionRepositoryImpl(), AppSchedulers.subscribeOn, AppSchedulers.observeOn);
    }

    public CategoryPresenter(ShopListView view, ShopListTracker tracker, BannerSource bannerSource, ShopListRepositoryImpl shops,
                             ListOptionRepository listOptions, Scheduler subscribeOn, Scheduler observeOn) {
        this.view = view;
        this.tracker = tracker;
        this.bannerSource = bannerSource;
        this.shops = shops;
        this.listOptions = listOptions;
        this.subscribeOn = subscribeOn;
        this.observeOn = observeOn;
    }

    public void setDisplayCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode == null ? "" : categoryCode;
    }

    /** The tab's category changed: its shops from the top. */
    public void updateCategoryCode(String categoryCode) {
        setDisplayCategoryCode(categoryCode);
        load();
    }

    /** The first page (again: the retry view, new list options). */
    public void load() {
        // A plain load is never under the pull header, so a refresh flag left over from an earlier
        // pull is dropped.
        refreshing = false;
        if (view != null) {
            view.showProgressWhenReady();
        }
        loadFirst();
    }

    /** A pull to refresh: the first page under the pull's header. */
    public void refresh() {
        // No progress cover is shown here, because the pull header already shows the wait.
        refreshing = true;
        loadFirst();
    }

    /** The grid scrolled to its last rows: the next page. */
    public void loadMore(int lastVisible) {
        // Fires only when the last visible row is the last item, more pages exist, no request is
        // running and a first page is there. For example, with a banner row and 20 shops (21
        // items), it needs position 20 in sight.
        if (lastVisible >= items.size() - 1 && hasMore && !loading && !items.isEmpty()) {
            if (view != null) {
                // The loading row is added before the request; loaded and failed both remove it.
                view.addLoadingItem();
            }
            // The offset is shopCount, not items.size(), so the banner row does not shift the next
            // page.
            fetch(shopCount);
        }
    }

    public void onShopClick(ListItem item) {
        if (view != null && item instanceof ShopRowItem) {
            try {
                // Both a null and a non-numeric shop number make parseLong throw
                // NumberFormatException, which is caught below.
                view.openShopDetail(Long.parseLong(((ShopRowItem) item).shop.shopNo));
            } catch (NumberFormatException ignored) {
                // a shop without a number has no page
            }
        }
    }

    public void onBannerVisible(String url, int position) {
        // Whether this is logged is up to the tracker, which drops it while the page is not
        // visible.
        tracker.bannerShown(url, position);
    }

    public void setUserVisible(boolean visible) {
        // Only toggles the flag; start is what logs the rows in sight.
        tracker.userVisible = visible;
        if (visible && view != null) {
            view.onUserVisibilityRefresh();
        }
    }

    /** The page came to the front: the rows in sight are logged. */
    public void start(int first, int last) {
        // Raises the flag first, so the track call right after it is not dropped.
        tracker.userVisible = true;
        tracker.track(categoryCode, items, first, last);
    }

    public void pause() {
        // Rows that come into sight while paused are not logged.
        tracker.userVisible = false;
    }

    private void loadFirst() {
        // Drops any running request, so a late answer cannot mix into the new list.
        loads.clear();
        // Resetting hasMore lets loadMore work again after the previous list ended with a short
        // page.
        hasMore = true;
        fetch(0);
    }

    @SuppressWarnings("unchecked")
    private void fetch(int offset) {
        // Set on the calling thread before the request starts; loaded and failed clear it on the
        // observe scheduler.
        loading = true;
        // The code is copied now, so a category change while this request runs does not alter it;
        // updateCategoryCode starts a new request instead.
        String category = categoryCode;
        loads.add(Single.fromCallable(() -> {
                    // Copied into a new map before service is added, which leaves the map the
                    // repository returned as it was; everything in this callable runs on the
                    // subscribe scheduler.
                    Map<String, String> options = new HashMap<>(listOptions.query(ShopType.RIDERS.getCode()));
                    options.put("service", SERVICE);
                    // A blocking call; if it throws, the whole Single fails and the error goes to
                    // failed.
                    List<FranchiseShopItem> page = shops.fetchShops(category, options, offset, PAGE_SIZE);
                    List<BannerItem> banners = new ArrayList<>();
                    if (offset == 0 && bannerSource != null) {
                        try {
                            banners.addAll(bannerSource.banners());
                        } catch (Exception ignored) {
                            // the list shows without its banners
                        }
                    }
                    // The array carries both lists as the Single's one value; the casts below read
                    // them back in the same order.
                    return new Object[]{page, banners};
                })
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(result -> loaded(offset, (List<FranchiseShopItem>) result[0], (List<BannerItem>) result[1]),
                        error -> failed(offset, error)));
    }

    private void loaded(int offset, List<FranchiseShopItem> page, List<BannerItem> banners) {
        loading = false;
        // A full page may still be the last one; the next loadMore then gets an empty page, which
        // sets hasMore to false (for example, 20 shops in total take two requests).
        hasMore = page.size() >= PAGE_SIZE;
        // A first page, including one from a refresh, replaces everything, so the old shops and
        // the old banner row go before the new ones are added.
        if (offset == 0) {
            items.clear();
            shopCount = 0;
            if (!banners.isEmpty()) {
                items.add(new BannerListItem(banners));
            }
        }
        shopCount += page.size();
        for (FranchiseShopItem shop : page) {
            items.add(new ShopRowItem(shop));
        }
        // The lists are updated before this check, so they hold the page even when there is no
        // view.
        if (view == null) {
            return;
        }
        view.hideProgressbar();
        // The refresh flag chooses the stop: the delayed one after a pull, the plain one
        // otherwise.
        if (refreshing) {
            view.stopRefreshDelayed();
        } else {
            view.stopRefreshing();
        }
        refreshing = false;
        view.removeLoadingItem();
        view.hideLoadFailView();
        // Empty means no shops at all, even when a banner row is in items; in that case only the
        // empty view shows.
        if (shopCount == 0) {
            view.hideContent();
            view.showEmptyView();
            return;
        }
        view.hideEmptyView();
        // A copy, so later changes to items do not reach the list the view was given.
        view.showShops(new ArrayList<>(items), false);
        // Only a first page scrolls back to the top; a later page keeps the current place.
        if (offset == 0) {
            view.scrollToTop();
        }
    }

    private void failed(int offset, Throwable error) {
        loading = false;
        refreshing = false;
        if (view == null) {
            return;
        }
        view.hideProgressbar();
        // Always the plain stop, even after a pull.
        view.stopRefreshing();
        view.removeLoadingItem();
        // A network error while shops are already shown keeps them and shows the offline bar. Any
        // other error on the first page replaces the grid with the retry view, and on a later page
        // only the loading row goes.
        if (error instanceof IOException && shopCount > 0) {
            view.showOfflineSnackbar();
        } else if (offset == 0) {
            view.hideContent();
            view.hideEmptyView();
            view.showLoadFailView();
        }
    }

    @Override
    public void detachView() {
        // Disposes the running requests before dropping the view.
        loads.clear();
        view = null;
    }
}
