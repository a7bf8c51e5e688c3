/*
 * Keeps one category's ranking list and pages through it. load asks the repository for PAGE_SIZE
 * shops from an offset. loaded appends them, or replaces the list for offset 0, and pushes a copy
 * to the view; failed picks between the offline bar and the retry view. The loading and hasMore
 * flags gate onItemLoaded, so a bound last row starts at most one further request. shops is also
 * the list the visibility tracker reads when rows settle into view.
 */
package app.main.ui.feature.shopranking.page;

import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.model.ListItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.core.common.rx.AppSchedulers;
import app.main.ui.feature.shopranking.RankingRepository;
import app.main.ui.feature.shopranking.RankingRepositoryImpl;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

/**
 * A ranking page: the category's shops, most called first, a page of {@link #PAGE_SIZE} at a time
 * (the next page when the last row is bound); none shows the empty view; a failure the retry view,
 * or the offline bar while no network answers and shops are shown. A tapped shop opens its page.
 */
public class RankingPresenter implements BasePresenter<RankingView> {

    public static final int PAGE_SIZE = 20;

    private RankingView view;
    private final RankingRepository repository;
    private final RankingVisibilityTracker tracker;
    private final Scheduler subscribeOn;
    private final Scheduler observeOn;
    private final CompositeDisposable loads = new CompositeDisposable();

    private String categoryCode = "";
    private String categoryName = "";
    /**
     * Holds only pages from the repository; the loading footer is added on the view side and never
     * to this list.
     */
    private final List<ListItem> shops = new ArrayList<>();
    private boolean loading;
    private boolean hasMore = true;
    /**
     * -1 means no saved place. saveScrollPosition sets it, and only a first-page load scrolls back
     * to it.
     */
    private int savedPosition = -1;
    private int savedOffset;

    public RankingPresenter(RankingView view, RankingVisibilityTracker tracker) {
        this(view, new RankingRepositoryImpl(), tracker, AppSchedulers.subscribeOn, AppSchedulers.observeOn);
    }

    public RankingPresenter(RankingView view, RankingRepository repository, RankingVisibilityTracker tracker,
                            Scheduler subscribeOn, Scheduler observeOn) {
        this.view = view;
        this.repository = repository;
        this.tracker = tracker;
        this.subscribeOn = subscribeOn;
        this.observeOn = observeOn;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode == null ? "" : categoryCode;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName == null ? "" : categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /** The first page (again); the list keeps its place when a position was saved. */
    public void loadShops() {
        // A disposed request never calls back, so loading is reset here by hand; otherwise
        // onItemLoaded would stay blocked.
        loads.clear();
        loading = false;
        hasMore = true;
        if (view != null) {
            view.showBadgeLoading();
        }
        load(0);
    }

    /** Another category or a new place: from the top. */
    public void refresh() {
        // Unlike loadShops, this forgets the scroll position and lets the tracker log every shop
        // again.
        savedPosition = -1;
        tracker.reset();
        loadShops();
    }

    /** A row was bound: the last one asks for the next page. */
    public void onItemLoaded(int position) {
        // With 20 shops, binding row 19 starts load(20). The footer's own bind at 20 also lands
        // here, but is ignored while loading is true. An empty list never pages here; its first
        // page comes only through loadShops.
        if (position >= shops.size() - 1 && hasMore && !loading && !shops.isEmpty()) {
            if (view != null) {
                view.addLoadingFooter();
            }
            load(shops.size());
        }
    }

    public void onShopSelected(ListItem item) {
        if (view != null && item instanceof RankingShopItem) {
            view.openShopDetail(((RankingShopItem) item).shopNo, false);
        }
    }

    public void onItemsVisible(int first, int last) {
        tracker.track(categoryCode, shops, first, last);
    }

    public void setVisibleToUser(boolean visibleToUser) {
        tracker.visibleToUser = visibleToUser;
    }

    public void saveScrollPosition(int position, int offset) {
        savedPosition = position;
        savedOffset = offset;
    }

    @Override
    public void detachView() {
        loads.clear();
        view = null;
    }

    private void load(int offset) {
        loading = true;
        // Each request captures its own offset, so the callbacks know whether they carry the first
        // page.
        loads.add(Single.fromCallable(() -> repository.ranking(categoryCode, offset, PAGE_SIZE))
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(page -> loaded(offset, page), error -> failed(offset, error)));
    }

    private void loaded(int offset, List<RankingShopItem> page) {
        loading = false;
        // A full page means more may follow: 20 rows keep paging, 7 rows stop it. An exactly full
        // last page costs one more request, which comes back empty.
        hasMore = page.size() >= PAGE_SIZE;
        if (offset == 0) {
            // The first page replaces the list, so a reload does not duplicate rows.
            shops.clear();
        }
        shops.addAll(page);
        // The data is kept even after detachView; only the view calls are skipped.
        if (view == null) {
            return;
        }
        view.hideBadgeLoading();
        view.removeLoadingFooter();
        view.hideOfflineSnackbar();
        if (shops.isEmpty()) {
            view.showEmptyView();
            return;
        }
        view.hideEmptyView();
        // A copy goes out, so the view's list and this one change independently.
        view.showShops(new ArrayList<>(shops));
        // Only on a first-page load, so paging further down does not jump back to the saved row.
        if (offset == 0 && savedPosition >= 0) {
            view.scrollToPosition(savedPosition, savedOffset);
        }
    }

    private void failed(int offset, Throwable error) {
        loading = false;
        if (view == null) {
            return;
        }
        view.hideBadgeLoading();
        view.removeLoadingFooter();
        // IOException here covers timeouts, non-200 answers and unreadable bodies from the
        // repository.
        if (error instanceof IOException && !shops.isEmpty()) {
            // the shops shown stay; the offline bar offers to load again
            view.showOfflineSnackbar();
        } else if (offset == 0) {
            // Reached for a first-page failure when no shops are kept or the error is not an
            // IOException. A later page failing that way only loses its footer; hasMore stays set,
            // so the next bind of the last row asks again.
            view.hideShopList();
        }
    }
}
