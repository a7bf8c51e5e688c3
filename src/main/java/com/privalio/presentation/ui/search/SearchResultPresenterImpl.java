/*
 * Runs keyword searches against the shop repository on a background scheduler and delivers each
 * page on the UI scheduler into one list, which the adapter shares through getShops. search resets
 * the list, bumps a generation counter and fetches from offset 0; onScrolled fetches from the
 * current size when the user nears the end. Every page callback compares its captured generation
 * with the current one, so pages from a replaced search never mix in. The loading and hasMore
 * flags decide whether another page may be asked for.
 */
package com.privalio.presentation.ui.search;

import com.galradex.item.FranchiseShopItem;
import com.privalio.analytics.tracker.AnalyticsTracker;
import com.privalio.core.data.shop.search.ShopRepositoryImpl;
import com.privalio.data.provider.DataProvider;
import com.privalio.domain.usecase.DefaultObserver;
import com.privalio.domain.usecase.FetchCurationShopsUseCase;
import com.privalio.presentation.resource.ResourceProvider;
import com.privalio.presentation.ui.search.history.HistoryStore;
import com.renrinex.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Searches shops by keyword a page at a time: the keyword is kept in the history, the first page
 * replaces the list, scrolling near its end loads the next page until a short page ends it. No
 * shops show the empty view; a failed search tells the host why.
 */
public class SearchResultPresenterImpl implements SearchResultContract.Presenter {

    /**
     * A page shorter than this is taken as the last one.
     */
    static final int PAGE_SIZE = 20;

    /** Rows left below the last visible one when the next page is asked for. */
    static final int LOAD_THRESHOLD = 3;

    private final SearchResultContract.View view;
    private final ShopRepositoryImpl repository;
    private final HistoryStore historyStore;
    private final FetchCurationShopsUseCase fetchShopsUseCase;
    private final ResourceProvider resources;
    private final AnalyticsTracker analyticsTracker;
    private final SearchResultTracker tracker;

    /**
     * Handed out as-is by getShops, so the adapter draws this same list; each change is announced
     * with onDataChanged.
     */
    private final List<FranchiseShopItem> shops = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Package-visible and not final; they are read each time a load is built.
     */
    Scheduler workScheduler = DataProvider.backgroundScheduler();
    Scheduler resultScheduler = DataProvider.uiScheduler();

    private String query = "";
    /**
     * True from a load's start until its page or error arrives for the current search.
     */
    private boolean loading;
    /**
     * Set from the size of the last page; false until a first full page comes back.
     */
    private boolean hasMore;
    /** Counts searches, so a page of an older search that arrives late is dropped. */
    private int generation;

    public SearchResultPresenterImpl(SearchResultContract.View view, ShopRepositoryImpl repository, HistoryStore historyStore,
                                     FetchCurationShopsUseCase fetchShopsUseCase, ResourceProvider resources,
                                     AnalyticsTracker analyticsTracker, SearchResultTracker tracker) {
        this.view = view;
        this.repository = repository;
        this.historyStore = historyStore;
        this.fetchShopsUseCase = fetchShopsUseCase;
        this.resources = resources;
        this.analyticsTracker = analyticsTracker;
        this.tracker = tracker;
    }

    @Override
    public List<FranchiseShopItem> getShops() {
        return shops;
    }

    @Override
    public void search(String query) {
        // Null and blank both become empty; the trimmed text is the one that is kept and searched.
        this.query = query == null ? "" : query.trim();
        // An empty query only shows the prompt message; the list and history stay as they were.
        if (this.query.isEmpty()) {
            view.onQuerySubmitted(resources.getString(R.string.searching_input_text));
            return;
        }
        historyStore.add(this.query);
        // Bumped before anything is cleared, so a page already on its way for the old search fails
        // the generation check.
        generation++;
        // Disposes loads still running for the old search; the load below sets loading again.
        disposables.clear();
        shops.clear();
        hasMore = false;
        // The emptied list is announced before the first page arrives, so the old rows vanish at
        // once.
        view.onDataChanged();
        view.hideEmpty();
        view.showLoading();
        load(0);
    }

    @Override
    public void onScrolled(int firstVisibleItem, int visibleItemCount, int totalItemCount, boolean footerHidden) {
        // No load while one is running, after the last page, while the footer shows, or for an
        // empty list.
        if (loading || !hasMore || !footerHidden || totalItemCount == 0) {
            return;
        }
        // Example: first visible 10, 7 visible, 20 rows gives 10 + 7 = 17, which reaches 20 - 3 =
        // 17, so the next page is asked for; with first visible 9, it is not.
        if (firstVisibleItem + visibleItemCount >= totalItemCount - LOAD_THRESHOLD) {
            view.showLoadingFooter();
            view.onLoadMore();
            // The offset is the count already loaded, so after two full pages the next load starts
            // at 40.
            load(shops.size());
        }
    }

    @Override
    public void onItemClicked(String path, int position) {
        // Out-of-range positions are ignored.
        if (position < 0 || position >= shops.size()) {
            return;
        }
        FranchiseShopItem shop = shops.get(position);
        analyticsTracker.logShopClick(path, shop.shopName, position);
        // The request carries a position counted from 1, and its result is not awaited.
        fetchShopsUseCase.execute(FetchCurationShopsUseCase.Request.builder()
                .position(position + 1)
                .groupCode(shop.shopNo)
                .sourceCode(path)
                .build(), new DefaultObserver<Void>());
        view.openShopDetail(shop, position);
    }

    @Override
    public void onScreenStopped(String path, int lastPosition) {
        // Rows 0 through lastPosition are reported, capped at the list's size, and a lastPosition
        // of -1 gives an empty list. The copy keeps later list changes out of the report.
        tracker.trackExit(path, new ArrayList<>(shops.subList(0, Math.min(shops.size(), lastPosition + 1))));
    }

    private void load(int offset) {
        loading = true;
        // The generation and the query are captured now, so the callbacks judge the page by the
        // search that asked for it.
        int searchGeneration = generation;
        String keyword = query;
        disposables.add(Single.fromCallable(() -> repository.searchShops(keyword, offset, PAGE_SIZE))
                .subscribeOn(workScheduler)
                .observeOn(resultScheduler)
                .subscribe(page -> {
                    // A page for an older search is dropped without touching loading, which
                    // belongs to the newer search.
                    if (searchGeneration == generation) {
                        onPage(page);
                    }
                }, error -> {
                    if (searchGeneration == generation) {
                        onFailure();
                    }
                }));
    }

    private void onPage(List<FranchiseShopItem> page) {
        loading = false;
        // Example: with PAGE_SIZE 20, a page of 20 allows another load, while a page of 12 ends
        // the list.
        hasMore = page.size() >= PAGE_SIZE;
        shops.addAll(page);
        view.hideLoading();
        view.hideLoadingFooter();
        // The list can be empty only when the first page brought nothing, since later pages only
        // add rows.
        if (shops.isEmpty()) {
            view.hideList();
            view.showEmpty();
        } else {
            view.hideEmpty();
            view.showList();
        }
        view.onDataChanged();
    }

    private void onFailure() {
        loading = false;
        // A failure stops further paging until a new search.
        hasMore = false;
        view.hideLoading();
        view.hideLoadingFooter();
        // Rows already loaded stay visible; only an empty list switches to the empty view.
        if (shops.isEmpty()) {
            view.hideList();
            view.showEmpty();
        }
        view.onQuerySubmitted(resources.getString(R.string.search_result_fail));
    }

    /** Stops the searches under way (the screen is gone). */
    public void dispose() {
        // Pending loads are cancelled, and their callbacks never run.
        disposables.clear();
    }
}
