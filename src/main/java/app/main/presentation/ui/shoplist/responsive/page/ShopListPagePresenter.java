/*
 * Drives one category page. It fetches shops from the repository on the background scheduler,
 * using the list options stored for the source type, in slices of PAGE_SIZE starting at an offset.
 * Results are kept in items, a header row followed by shop rows, and a copy goes to the view.
 * requestShops restarts from offset 0 and loadMore appends from the shop count. The loading,
 * refreshing and hasMore flags decide which views to toggle and whether another page may be
 * fetched. visible gates logging and the offline relays, and the saved scroll is restored after
 * each first page.
 */
package app.main.presentation.ui.shoplist.responsive.page;

import android.util.Log;

import com.galradex.item.FranchiseShopItem;
import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.model.ListItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.core.common.rx.AppSchedulers;
import app.core.data.listoption.ListOptionRepositoryImpl;
import app.core.data.shoplist.ShopListRepositoryImpl;
import app.core.domain.listoption.ListOptionRepository;
import app.core.presentation.screen.shoplist.pager.page.ShopRowItem;
import app.main.presentation.ui.shoplist.responsive.model.EmptyShopState;
import app.main.presentation.ui.shoplist.responsive.page.adapter.HeaderItem;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

/**
 * A responsive shop list page: a category's shops ("shop/list_normal") with the list options the member
 * chose for the display group (the source type), under a header row, {@link #PAGE_SIZE} at a time. None
 * shows the empty view; a failure the retry view, or the offline bar while shops are shown. A pull
 * refreshes under the pull's header; the page keeps its scroll while it is out of sight.
 */
public class ShopListPagePresenter implements BasePresenter<ShopListPageView> {

    /**
     * Shops per request; a response shorter than this marks the end of the list.
     */
    public static final int PAGE_SIZE = 20;
    private static final String TAG = "ResponsiveShopList";

    private ShopListPageView view;
    private final String sourceType;
    private final String categoryCode;
    private final String emptyText;
    private final ShopListRepositoryImpl shops;
    private final ListOptionRepository listOptions;
    private final Scheduler subscribeOn;
    private final Scheduler observeOn;
    private final CompositeDisposable loads = new CompositeDisposable();
    /**
     * The presenter's copy of the rows, header first and then shops, without the loading footer;
     * loadMore and trackView index into it.
     */
    private final List<ListItem> items = new ArrayList<>();
    /**
     * Whether this page is the one in sight; it gates logging and, through isVisible, the offline
     * cart relays.
     */
    private boolean visible;
    /**
     * Set for the whole of a fetch, so loadMore cannot start a second one.
     */
    private boolean loading;
    /**
     * Marks a first-page load started by a pull, so its result ends with refreshSwipeLayout
     * instead of stopRefreshing.
     */
    private boolean refreshing;
    /**
     * Becomes false once a response is shorter than PAGE_SIZE; only requestShops sets it back to
     * true.
     */
    private boolean hasMore = true;
    /**
     * -1 means no scroll was saved; otherwise every later first-page load scrolls back to this
     * position and offset.
     */
    private int savedPosition = -1;
    private int savedOffset;

    public ShopListPagePresenter(ShopListPageView view, String sourceType, String categoryCode, String emptyText) {
        this(view, sourceType, categoryCode, emptyText, new ShopListRepositoryImpl(), new ListOptionRepositoryImpl(),
                AppSchedulers.subscribeOn, AppSchedulers.observeOn);
    }

    public ShopListPagePresenter(ShopListPageView view, String sourceType, String categoryCode, String emptyText, ShopListRepositoryImpl shops,
                                 ListOptionRepository listOptions, Scheduler subscribeOn, Scheduler observeOn) {
        this.view = view;
        this.sourceType = sourceType == null ? "" : sourceType;
        this.categoryCode = categoryCode == null ? "" : categoryCode;
        this.emptyText = emptyText;
        this.shops = shops;
        this.listOptions = listOptions;
        this.subscribeOn = subscribeOn;
        this.observeOn = observeOn;
    }

    public void create(boolean visible) {
        this.visible = visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void destroy() {
        detachView();
    }

    /** The first page: again from the top ([refresh]: under the pull's header, else under the progress). */
    public void requestShops(boolean refresh) {
        // Cancels any pending first or next page, so an older result cannot mix with this one.
        loads.clear();
        refreshing = refresh;
        hasMore = true;
        // A pull keeps its own header, so the progress view is shown only for other reloads.
        if (view != null && !refresh) {
            view.showProgress();
        }
        fetch(0);
    }

    /** The list scrolled to its last rows: the next page. */
    public void loadMore(int lastVisible) {
        // With a header and 20 shops, items.size() is 21, so binding position 20 fetches from
        // offset 20. An empty items list means no first page has arrived yet, and nothing is
        // fetched.
        if (lastVisible >= items.size() - 1 && hasMore && !loading && !items.isEmpty()) {
            if (view != null) {
                view.addLoadingItem();
            }
            // The offset is the number of shops loaded so far, which is items.size() minus the
            // header row.
            fetch(items.size() - 1);
        }
    }

    public void onShopClick(ListItem item) {
        // The header and other non-shop rows are ignored.
        if (view != null && item instanceof ShopRowItem) {
            view.hideAdTooltip();
            view.openShopDetail(((ShopRowItem) item).shop.shopNo, false);
        }
    }

    /** A long press opens the shop with its page loaded lazily (the preview's way in). */
    public void onShopLongClick(ListItem item) {
        if (view != null && item instanceof ShopRowItem) {
            view.openShopDetail(((ShopRowItem) item).shop.shopNo, true);
        }
    }

    /** A pull began, or the list scrolled: the ad tooltip goes. */
    public void onListTouched() {
        if (view != null) {
            view.hideAdTooltip();
        }
    }

    public void onBannerShown(String bannerId, int position) {
        // Only the page in sight logs, so banners bound on off-screen pages are not counted.
        if (visible) {
            Log.d(TAG, "banner shown " + bannerId + " at " + position);
        }
    }

    public void trackView(int first, int last) {
        // A negative first position is the layout manager's answer when nothing is laid out.
        if (!visible || first < 0) {
            return;
        }
        // The bound on items.size() keeps a footer or any row beyond the presenter's list out of
        // range; the header is skipped by the type check.
        for (int i = first; i <= last && i < items.size(); i++) {
            if (items.get(i) instanceof ShopRowItem) {
                Log.d(TAG, "shown " + categoryCode + " " + ((ShopRowItem) items.get(i)).shop.shopNo + " at " + i);
            }
        }
    }

    public void saveScroll(int position, int offset) {
        savedPosition = position;
        savedOffset = offset;
    }

    private void fetch(int offset) {
        loading = true;
        // The list options are read again on every request, so a changed option also applies to
        // the next page. The offset is kept so that the callbacks know whether this was the first
        // page.
        loads.add(Single.fromCallable(() -> shops.fetchShops(categoryCode, listOptions.query(sourceType), offset, PAGE_SIZE))
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(page -> loaded(offset, page), error -> failed(offset, error)));
    }

    private void loaded(int offset, List<FranchiseShopItem> page) {
        loading = false;
        // For example, 20 shops keep hasMore true, while 7 or 0 set it false.
        hasMore = page.size() >= PAGE_SIZE;
        // A first page replaces everything and puts a fresh header with an empty sort name back at
        // index 0.
        if (offset == 0) {
            items.clear();
            items.add(new HeaderItem(""));
        }
        for (FranchiseShopItem shop : page) {
            items.add(new ShopRowItem(shop));
        }
        // items is updated even with no view, so the list stays consistent with what was fetched.
        if (view == null) {
            return;
        }
        view.hideProgress();
        // A pull ends with refreshSwipeLayout; any other load just makes sure refreshing has
        // stopped.
        if (refreshing) {
            view.refreshSwipeLayout();
        } else {
            view.stopRefreshing();
        }
        refreshing = false;
        view.removeLoadingItem();
        view.hideLoadingFail();
        // Any success hides the offline bar from an earlier failure.
        view.setOfflineVisible(false);
        // A size of one or less means only the header, that is, no shops at all; a short next page
        // never gets here because shops are already in the list.
        if (items.size() <= 1) {
            view.hideContent();
            view.setEmptyShop(new EmptyShopState(null, emptyText));
            return;
        }
        view.showEmptyView();   // the page's empty view cleared (its showEmptyView resets it)
        view.showContent();
        // The view gets a copy, so later appends to items do not change the list it holds.
        view.setShops(new ArrayList<>(items));
        // The scroll is restored only on a first page, so appending a page never makes the list
        // jump.
        if (offset == 0 && savedPosition >= 0) {
            view.scrollToPosition(savedPosition, savedOffset);
        }
    }

    private void failed(int offset, Throwable error) {
        loading = false;
        refreshing = false;
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.stopRefreshing();
        view.removeLoadingItem();
        // A network failure with shops on screen keeps them and offers the offline bar. A failed
        // first page replaces the content with the retry view. A failed next page only loses its
        // footer, and because hasMore is unchanged, reaching the end again retries the fetch.
        if (error instanceof IOException && items.size() > 1) {
            view.showOfflineRefresh();
        } else if (offset == 0) {
            view.hideContent();
            view.showLoadingFail();
        }
    }

    @Override
    public void detachView() {
        // Disposing the loads stops late results; the null view covers any callback already
        // queued.
        loads.clear();
        view = null;
    }
}
