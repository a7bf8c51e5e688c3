/*
 * Loads one category's shops page by page on the subscribe scheduler, using the display group's
 * list-option query, and turns every loaded shop into a flat list of section headers and shop
 * rows. loadShops and refreshShops cancel pending work and restart at offset 0, while loadMore
 * appends from the number of shops already held. Rows are rebuilt from all held shops after each
 * page, so sections stay grouped across pages. detachView drops the view; callbacks that still
 * arrive update the lists.
 */
package app.core.presentation.screen.shoplist.pager.page;

import com.galradex.item.FranchiseShopItem;
import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.model.ListItem;
import com.privalio.util.StringUtils;
import com.renrinex.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.core.common.rx.AppSchedulers;
import app.core.data.listoption.ListOptionRepositoryImpl;
import app.core.data.shoplist.ShopListRepositoryImpl;
import app.core.domain.listoption.ListOptionRepository;
import app.main.presentation.ui.shop.list.adapter.item.ShopSectionItem;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

/**
 * A shop list page: the category's shops with the list options the member chose for the display
 * group (their query), {@link #PAGE_SIZE} at a time (the next page when the list nears its end);
 * none shows the empty state; a failure the retry view, or the offline bar while shops are shown.
 * The shops come by section, as the classic lists place them: those an ad placed (its header has the
 * ad note), the others nearby, those closed now; each section under its header.
 */
public class ShopPagePresenter implements BasePresenter<ShopListView> {

    public static final int PAGE_SIZE = 20;

    private ShopListView view;
    private final String displayGroupCode;
    private final ShopListRepositoryImpl shops;
    private final ListOptionRepository listOptions;
    private final Scheduler subscribeOn;
    private final Scheduler observeOn;
    private final CompositeDisposable loads = new CompositeDisposable();
    private final List<ListItem> items = new ArrayList<>();
    /**
     * Every shop loaded so far, in answer order; its size is the next page's offset.
     */
    private final List<FranchiseShopItem> loadedShops = new ArrayList<>();
    private String displayCategory = "";
    /**
     * True while a request runs; loadMore starts nothing in that state.
     */
    private boolean loading;
    private boolean hasMore = true;
    private boolean refreshing;
    private final ImpressionTracker tracker;
    /**
     * Scroll position restored after a first page arrives; -1 means none.
     */
    private int savedPosition = -1;
    private int savedOffset;

    public ShopPagePresenter(ShopListView view, String displayGroupCode, ImpressionTracker tracker) {
        this(view, displayGroupCode, tracker, new ShopListRepositoryImpl(), new ListOptionRepositoryImpl(),
                AppSchedulers.subscribeOn, AppSchedulers.observeOn);
    }

    public ShopPagePresenter(ShopListView view, String displayGroupCode, ImpressionTracker tracker, ShopListRepositoryImpl shops,
                             ListOptionRepository listOptions, Scheduler subscribeOn, Scheduler observeOn) {
        this.view = view;
        this.tracker = tracker;
        this.displayGroupCode = displayGroupCode;
        this.shops = shops;
        this.listOptions = listOptions;
        this.subscribeOn = subscribeOn;
        this.observeOn = observeOn;
    }

    public void setDisplayCategory(String displayCategory) {
        this.displayCategory = displayCategory == null ? "" : displayCategory;
    }

    /** The tab's category changed: its shops from the top. */
    public void changeDisplayCategory(String displayCategory) {
        setDisplayCategory(displayCategory);
        savedPosition = -1;
        loadShops();
    }

    /** The first page (again: a pull to refresh, new list options). */
    public void loadShops() {
        // Pending loads are cancelled first, so a late answer from an earlier request cannot land
        // on the new first page.
        loads.clear();
        loading = false;
        refreshing = false;
        hasMore = true;
        if (view != null) {
            view.showProgress();
        }
        load(0);
    }

    /** A pull to refresh: the first page again, under the pull's header instead of the progress. */
    public void refreshShops() {
        loads.clear();
        hasMore = true;
        refreshing = true;
        load(0);
    }

    /** The list scrolled to its last rows: the next page. */
    public void loadMore(int lastVisible) {
        // All four must hold: the last row is shown, more pages are expected, no request is
        // running and rows exist. With 45 rows, position 44 loads and 43 does not.
        if (lastVisible >= items.size() - 1 && hasMore && !loading && !items.isEmpty()) {
            if (view != null) {
                view.showLoadingFooter();
            }
            // The offset counts shops, not rows: after two full pages it is 40, although the
            // headers add rows.
            load(loadedShops.size());
        }
    }

    public void onShopSelected(ListItem item) {
        if (view != null && item instanceof ShopRowItem) {
            view.openShopDetail(((ShopRowItem) item).shop.shopNo, false);
        }
    }

    public void onVisibilityChanged(boolean visible) {
        tracker.visibleHint = visible;
    }

    public void trackVisibleItems(int first, int last) {
        tracker.track("ShopList/" + displayCategory, items, first, last);
    }

    public void saveScroll(int position, int offset) {
        savedPosition = position;
        savedOffset = offset;
    }

    public void detach() {
        detachView();
    }

    @Override
    public void detachView() {
        loads.clear();
        view = null;
    }

    private void load(int offset) {
        loading = true;
        // The category is copied now, while the option query is read inside the callable, when the
        // request runs on the subscribe scheduler.
        String category = displayCategory;
        loads.add(Single.fromCallable(() -> shops.fetchShops(category, listOptions.query(displayGroupCode), offset, PAGE_SIZE))
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(page -> loaded(offset, page), error -> failed(offset, error)));
    }

    private void loaded(int offset, List<FranchiseShopItem> page) {
        loading = false;
        // A page shorter than PAGE_SIZE ends paging: 13 shops set hasMore false, while exactly 20
        // leave it true and cost one more request.
        hasMore = page.size() >= PAGE_SIZE;
        if (offset == 0) {
            loadedShops.clear();
        }
        loadedShops.addAll(page);
        items.clear();
        // Three passes, one per section: 0 for activated shops with an ad, 1 for activated shops
        // without one, 2 for shops that are not activated, each in answer order. Shops [closed A,
        // ad B, plain C] give ad header, B, nearby header, C, closed header, A.
        for (int section = 0; section < 3; section++) {
            boolean header = true;
            for (FranchiseShopItem shop : loadedShops) {
                if (section != (!shop.isActivated() ? 2 : StringUtils.isEmpty(shop.shopAd) ? 1 : 0)) {
                    continue;
                }
                if (header) {   // a line over every header but the first
                    // A header appears only before its section's first shop, so an empty section
                    // gets none; only the ad header gets the tooltip text and the ad flag.
                    items.add(section == 0 ? new ShopSectionItem(StringUtils.getString(R.string.shop_list_section_ad),
                            StringUtils.getString(R.string.shop_list_ad_tooltip), !items.isEmpty(), true)
                            : new ShopSectionItem(StringUtils.getString(section == 1 ? R.string.shop_list_section_nearby
                            : R.string.shop_list_section_closed), "", !items.isEmpty(), false));
                    header = false;
                }
                items.add(new ShopRowItem(shop));
            }
        }
        if (view == null) {
            return;
        }
        view.hideProgress();
        if (refreshing) {
            // A pull ends with the delayed stop, other loads with the immediate one.
            view.stopRefreshingDelayed();
        } else {
            view.stopRefreshing();
        }
        refreshing = false;
        view.hideLoadingFooter();
        view.setOffline(false);
        if (items.isEmpty()) {
            view.showEmptyState();
            return;
        }
        view.setShops(new ArrayList<>(items));
        // The saved scroll is applied to first pages only, never to appended ones, and stays saved
        // for later first pages.
        if (offset == 0 && savedPosition >= 0) {
            view.reorderShop(savedPosition, savedOffset);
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
        view.hideLoadingFooter();
        // An I/O error with rows shown keeps them and shows the offline snackbar; otherwise only a
        // first page shows the retry view, so a failed next page just hides the footer.
        if (error instanceof IOException && !items.isEmpty()) {
            view.showOfflineSnackbar();
        } else if (offset == 0) {
            view.showLoadFailure();
        }
    }
}
