/*
 * Shows one category's shop list as a page of a pager. It fetches pages of shops through
 * FetchShopsUseCase and turns each response into adapter rows: an optional top banner row, then
 * shop rows, where the first shop of each category is created with that category as its header.
 * These rows go into ShopListAdapter. shopsByCategory collects the shop rows of every loaded page,
 * per category; its total size is the offset of the next page, and its per-category counts are
 * where row indexes start. The loading flag lets only one fetch run at a time across first load,
 * reload, pull-to-refresh and paging.
 */
package com.privalio.ui.shoplist.pager;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.analytics.screen.ScreenNameFormatter;
import com.privalio.analytics.tracker.AnalyticsTracker;
import com.privalio.presentation.base.BaseFragment;
import com.privalio.constants.Codes;
import com.privalio.data.provider.DataProvider;
import com.galradex.json.main.CategoryItem;
import com.lantatia.domain.exception.NetworkFailureException;
import com.privalio.domain.usecase.DefaultObserver;
import com.privalio.domain.usecase.FetchCurationShopsUseCase;
import com.privalio.domain.interactor.FetchShopsUseCase;
import com.privalio.domain.interactor.SaveCategoryUseCase;
import com.privalio.domain.usecase.ShopListUseCase;
import com.privalio.domain.model.CategoryResult;
import com.privalio.domain.model.EatoutShop;
import com.privalio.domain.model.SessionManager;
import app.core.domain.category.ShopCategory;
import com.privalio.domain.model.ShopListResponse;
import com.privalio.domain.model.ShopRepository;
import com.privalio.domain.registry.DomainRegistry;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.shop.detail.ShopDetailActivity;
import com.privalio.presentation.widget.PrivalioSwipeRefreshLayout;
import com.privalio.presentation.widget.EmptyShopView;
import com.dalberio.library.design.widget.LoadingFailView;
import com.privalio.presentation.widget.OfflineSnackbar;
import com.privalio.ui.Navigator;
import com.privalio.util.DisplayUtils;
import com.privalio.util.StringUtils;
import com.google.common.base.Objects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;
import com.renrinex.R;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShopListFragment extends BaseFragment {
    /**
     * Used twice: as the request's type code (as a string) and as the adapter's view type.
     */
    private static final int VIEW_TYPE = Codes.ShopListViewType.CATEGORY.getCode();

    @BindView(R.id.content_view)
    ViewGroup contentLayout;
    @BindView(R.id.shops_swipe_refresh_layout)
    PrivalioSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.shops_recyclerview)
    RecyclerView shopsRecyclerView;
    @BindView(R.id.ad_tooltip_textview)
    TextView adTooltipTextView;
    @BindView(R.id.progressbar_container)
    FrameLayout progressLayout;
    @BindView(R.id.shop_data_empty_view)
    EmptyShopView dataEmptyView;
    @BindView(R.id.shops_loadfailview)
    LoadingFailView dataLoadFailureView;
    @BindView(R.id.offline_snackbar)
    OfflineSnackbar offlineSnackbar;

    // 카테고리
    private CategoryItem category;

    // 클릭 등으로 상세 이동 시 스크롤 위치 저장.
    private int savedPosition = -1;
    /**
     * Pixel top of the first laid-out child when the position was saved; it is negative when that
     * row is partly scrolled off. It pairs with savedPosition and goes back to 0 once restored.
     */
    private int savedOffset = 0;

    private LinearLayoutManager layoutManager;
    private ShopListAdapter adapter;
    /**
     * Insertion order keeps categories in the order they first appear in responses, and each list
     * grows as pages are appended. A first-page response clears it, so after that it holds only
     * the rows the adapter shows.
     */
    private Map<ShopCategory, List<ShopItem>> shopsByCategory = new LinkedHashMap<>();
    /**
     * Overwritten by every response in requestShops; loadMoreIfNeeded reads it to decide whether a
     * next page exists.
     */
    private boolean hasMore = false;
    /**
     * Set to true when any fetch starts and back to false only in that fetch's error or completion
     * callback. Every entry point checks it first, so a second request is dropped rather than
     * queued.
     */
    private boolean loading = false;
    /**
     * Read only while a first-page response is turned into rows, so enableBanner must run before
     * that load to get a banner row.
     */
    private boolean bannerEnabled = false;
    /**
     * The icon the tooltip was last shown for; it is deselected when the tooltip hides.
     */
    private ImageView tooltipAnchor;
    /**
     * Non-null exactly while the progress overlay is attached, which makes showProgress and
     * hideProgress safe to repeat.
     */
    private View progressView;
    private FetchShopsUseCase fetchShopsUseCase;
    private ScreenTracker screenTracker = new ScreenTracker();
    /**
     * Offline flag of the latest first-page response; updateOfflineSnackbar reads it.
     */
    private boolean offline;

    /**
     * The category is stored under the "Category" key, and onCreate reads it back from there, so
     * building the fragment this way is what makes onCreate work.
     */
    public static ShopListFragment newInstance(CategoryItem category) {
        ShopListFragment fragment = new ShopListFragment();
        Bundle args = new Bundle();
        args.putSerializable("Category", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless arguments were set, as newInstance does. This also
        // overwrites any value passed to setCategory before onCreate.
        category = (CategoryItem) getArguments().getSerializable("Category");

        // The visibility hint can arrive before onCreate, so the tracker is seeded from the
        // current hint here.
        screenTracker.setVisible(getUserVisibleHint());

        // One use case instance is kept and reused by every requestShops call.
        fetchShopsUseCase = new FetchShopsUseCase(
                ShopRepository.getInstance(),
                DataProvider.getJobExecutor(),
                DataProvider.getPostExecutionThread()
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fills the @BindView fields. It must come before the setup calls below, which use those
        // fields.
        ButterKnife.bind(this, view);

        setupSwipeRefresh();
        setupRecyclerView();

        // progressView survives view recreation but belongs to the old view tree. Removing it (a
        // no-op on the new container) and nulling it makes showProgress inflate a fresh overlay.
        hideProgress();

        // The first load shows the overlay and clears the map before the request. Because
        // runWithProgress uses the same action for success and error, the overlay is removed and
        // the scroll position saved in onPause is restored either way.
        runWithProgress(
                () -> {
                    showProgress();
                    clearShops();
                },
                () -> {
                    hideProgress();
                    restoreScrollPosition();
                }
        );

        // Each retry path does different work: the empty view's retry widens the radius, the
        // failure view reloads the first page, and the snackbar hides itself and then refreshes.
        dataEmptyView.setOnRetryClick(v -> onRetryEmpty());
        dataLoadFailureView.setOnRetryClick(v -> reloadShops());
        offlineSnackbar.setOnRefreshButtonClickListener(() -> {
            offlineSnackbar.hide();
            refreshShops();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-binds every row from the current data when the page comes back.
        notifyAdapter();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records the scroll position that the next initial load's completion restores.
        saveScrollPosition();
    }

    @Override
    public void onStop() {
        super.onStop();
        hideAdTooltip();
        // Clears the tracker's state while the page is stopped; setUserVisibleHint does the same
        // whenever the page is not both visible and resumed.
        screenTracker.reset();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // updateOfflineSnackbar reads getUserVisibleHint(), which has just changed, so the
        // snackbar is re-evaluated. This is skipped while no shops are loaded.
        runOnViewReady(
                () -> {
                    if (!shopsByCategory.isEmpty()) {
                        updateOfflineSnackbar();
                    }
                }
        );

        screenTracker.setVisible(isVisibleToUser);

        // Visible rows are logged only when the page becomes visible while resumed. Any other
        // combination resets the tracker.
        if (isVisibleToUser && isResumed()) {
            trackVisibleItems();
        } else {
            screenTracker.reset();
        }

        if (!isVisibleToUser && isResumed()) {
            hideAdTooltip();
        }
    }

    /**
     * Reloads the first page with the overlay but, unlike the initial load, does not clear the map
     * up front or restore scroll. Old rows and the map stay until a response arrives, so a failure
     * keeps the current list. It is ignored while loading.
     */
    public void reloadShops() {
        screenTracker.reset();
        runWithProgress(
                () -> showProgress(),
                () -> hideProgress()
        );
    }

    /**
     * Receives the adapter position, which counts a leading banner row.
     */
    private void onItemClicked(ShopItem item, int position) {
        if (!isAdded()) {
            return;
        }

        // header가 포함된 전체 리스트에서의 포지션이 넘어오므로, index를 보정해줌.
        if (!adapter.getItems().isEmpty() && !(adapter.getItems().get(0) instanceof ShopItem)) {
            // Example: with a banner row, adapter position 3 becomes shop position 2.
            position--;
        }

        // for detail activity, analytics
        EatoutShop eatoutShop = item.getShop();
        // Blocks briefly and falls back to default options when the saved category cannot be read.
        CategoryResult categoryResult = loadCategoryResult();

        ShopDetailActivity.ShopDetailExtras detailExtras = new ShopDetailActivity.ShopDetailExtras();
        detailExtras.setShopNumber(eatoutShop.getShopNumber());
        detailExtras.setShopName(eatoutShop.getShopName());
        if (eatoutShop.getAddress() != null) {
            detailExtras.setAddress(eatoutShop.getAddress());
        }

        // Sends a curation log on the immediate threads and ignores the result through an empty
        // observer. The position sent is 1-based, and the group code is blank for shops whose ad
        // is hidden.
        new FetchCurationShopsUseCase(DomainRegistry.getShopRepository(), DataProvider.getImmediateThread(), DataProvider.getImmediateThread())
                .execute(FetchCurationShopsUseCase.Request.builder()
                                .foodFilterCode(categoryResult.getFoodFilter().getCode())
                                .position(position + 1)
                                .groupCode(eatoutShop.isAdHidden() ? "" : eatoutShop.getAdGroupCode())
                                .sourceCode(Codes.SourceType.MAIN_CATEGORY.getCode())
                                .sortTypeCode(categoryResult.getSortType().getCode())
                                .build(),
                        new DefaultObserver<Void>() {
                        });

        // The detail screen starts before analytics are logged; the analytics call below uses the
        // corrected 0-based position.
        Navigator.startShopDetail(getActivity(), detailExtras);

        String screenName = ScreenNameFormatter.format(category.getName(),
                categoryResult.getFoodFilter().getLabel(), categoryResult.getSortType().getLabel(), categoryResult.getRadiusFilter().getLabel());
        AnalyticsTracker.getInstance().logShopClick(screenName, eatoutShop, position);

        // for screen tracker
        trackShopClick(item);
    }

    /**
     * Works as a toggle: a second tap while the tooltip is visible hides it instead. A missing
     * activity, anchor or tooltip text does nothing.
     */
    private void showAdTooltip(ImageView view, ShopHeaderInfo headerInfo) {
        if (getActivity() == null || view == null) {
            return;
        }
        if (headerInfo == null || StringUtils.isEmpty(headerInfo.getTooltipText())) {
            return;
        }

        tooltipAnchor = view;

        if (adTooltipTextView.getVisibility() == View.VISIBLE) {
            hideAdTooltip();
        } else {
            // computeRect gives the anchor's position relative to the fragment's root view, and
            // the margins are set from it.
            Rect rect = computeRect(view);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) adTooltipTextView.getLayoutParams();
            // Places the tooltip 2dp below the anchor's bottom edge.
            layoutParams.topMargin = rect.top + view.getHeight() + DisplayUtils.dpToPx(getActivity(), 2.0f);
            // Left edge is the anchor's horizontal center minus 61.9dp.
            layoutParams.leftMargin = rect.left + (view.getWidth() / 2) - DisplayUtils.dpToPx(getActivity(), 61.9f);
            adTooltipTextView.setLayoutParams(layoutParams);

            adTooltipTextView.setText(headerInfo.getTooltipText());
            adTooltipTextView.setVisibility(View.VISIBLE);
            view.setSelected(true);
        }
    }

    /**
     * Nothing is sent until subscription, and each subscription sends a new request for 25 shops
     * from the given offset. hasMore is updated as a side effect before each response is emitted.
     */
    private Flowable<ShopListResponse> requestShops(int offset) {
        return Flowable.create(emitter -> {
            FetchShopsUseCase.Request request = FetchShopsUseCase.Request.builder()
                    .type(String.valueOf(VIEW_TYPE))
                    .categoryCode(String.valueOf(category.getId()))
                    .offset(offset)
                    .limit(25)
                    .build();

            fetchShopsUseCase.execute(request, new DefaultObserver<ShopListResponse>() {
                @Override
                public void onNext(ShopListResponse response) {
                    hasMore = response.hasMore();
                    emitter.onNext(response);
                }

                @Override
                public void onError(Throwable e) {
                    emitter.onError(e);
                }

                @Override
                public void onComplete() {
                    emitter.onComplete();
                }
            });
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Yields at most one TopBannerItem. It is empty unless bannerEnabled is set and the response
     * has banners. blockingGet builds the banner list synchronously.
     */
    private Flowable<TopBannerItem> createBannerItems(ShopListResponse response) {
        return Flowable.just(response)
                .filter((Predicate<ShopListResponse>) r -> bannerEnabled && !r.getBanners().isEmpty())
                .map(r -> TopBannerItem.builder()
                        .banners((List) Observable.fromIterable(r.getBanners())
                                .map(banner -> BannerItemFactory.getInstance().create(banner))
                                .toList().blockingGet()
                        )
                        .build()
                );
    }

    /**
     * Handles categories in response order. doOnNext records each category's rows in
     * shopsByCategory before they are flattened into single rows, so the stored counts include
     * this page once the stream is done.
     */
    private Flowable<ShopItem> createShopItems(ShopListResponse response) {
        return Flowable.fromIterable(response.getShopsByCategory().entrySet())
                .concatMap(entry -> mapCategoryShops(entry, response.getCategoryResult()))
                .doOnNext((Consumer<Map.Entry>) entry -> addShopsToCategory((ShopCategory) entry.getKey(), (List) entry.getValue()))
                .concatMap(entry -> Flowable.fromIterable(entry.getValue()));
    }

    /**
     * Numbers shops from the count already stored for that category. Example: a category holding
     * 25 rows gets indexes 25, 26 and so on for its next page.
     */
    private Flowable<Map.Entry<ShopCategory, List<ShopItem>>> mapCategoryShops(Map.Entry<ShopCategory, List<EatoutShop>> entry, CategoryResult categoryResult) {
        return Flowable.fromIterable(entry.getValue())
                .zipWith(
                        Flowable.range(
                                countShops(entry.getKey()),
                                entry.getValue().size()
                        ),
                        (BiFunction<EatoutShop, Integer, Pair>) Pair::create
                )
                .map(pair -> {
                    EatoutShop shop = (EatoutShop) pair.first;
                    int index = (Integer) pair.second;

                    // Only index 0, the very first shop of a category across all pages, gets the
                    // header. A later page that continues a category adds no new header.
                    ShopCategory headerCategory = (((Integer) pair.second).intValue() == 0) ? entry.getKey() : null;

                    return ShopItemFactory.getInstance().create(shop, index, headerCategory, categoryResult);
                })
                .toList()
                .map(list -> Maps.immutableEntry(entry.getKey(), list))
                .toFlowable();
    }

    /**
     * Appends to an existing list or starts a new one. Putting an existing key back keeps its
     * original place in the LinkedHashMap.
     */
    private void addShopsToCategory(ShopCategory category, List<ShopItem> items) {
        List<ShopItem> shopsInCategory = shopsByCategory.get(category);
        if (shopsInCategory == null) {
            shopsInCategory = new ArrayList<>();
        }
        shopsInCategory.addAll(items);
        shopsByCategory.put(category, shopsInCategory);
    }

    /**
     * Returns 0 for a category not loaded yet, so its numbering starts at 0.
     */
    private int countShops(ShopCategory category) {
        List<ShopItem> shops = shopsByCategory.get(category);
        return (shops == null) ? 0 : shops.size();
    }

    /**
     * Only changes the category used by later requests; it does not reload.
     */
    public void setCategory(CategoryItem category) {
        this.category = category;
    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout.getDefaultHeader().setBackgroundResource(R.color.gray_ee_a5);
        swipeRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean pulled) {
                refreshShops();
            }
        });
    }

    /**
     * The adapter starts empty. The load methods mutate the list returned by getItems() and notify
     * the adapter themselves.
     */
    private void setupRecyclerView() {
        adapter = new ShopListAdapter(getActivity(), new ArrayList<>(), VIEW_TYPE);
        adapter.setOnAdInfoClickListener((OnAdInfoClickListener) (view, headerInfo) -> showAdTooltip(view, headerInfo));
        adapter.setOnShopShownListener(item -> trackShopShown(item));
        adapter.setOnShopClickListener((OnShopClickListener) (item, position) -> onItemClicked(item, position));

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        shopsRecyclerView.setLayoutManager(layoutManager);
        shopsRecyclerView.setAdapter(adapter);
        // Leaves the listener below as the only scroll listener.
        shopsRecyclerView.clearOnScrollListeners();
        shopsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any scroll state change marks the list as scrolled; refreshShops and
                // resetAndReload set this back to false.
                adapter.setScrolled(true);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                hideAdTooltip();
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();

                adapter.setFirstVisiblePosition(first);
                adapter.setLastVisiblePosition(last);

                // True once the last item is visible. Example: 50 items, last visible 49, gives 50
                // >= 50. An empty list also passes this check, but loadMoreIfNeeded then stops on
                // the empty map.
                boolean bottomVisible = last + 1 >= layoutManager.getItemCount();
                if (bottomVisible) {
                    loadMoreIfNeeded();
                }
            }
        });
    }

    /**
     * The same action runs on completion and on error.
     */
    private void runWithProgress(Action onSubscribe, Action onComplete) {
        runWithLoading(onSubscribe, onComplete, onComplete);
    }

    private void runWithLoading(Action onSubscribe, Action onComplete, Action onError) {
        // A call made while loading is dropped, not queued, and its actions never run.
        if (loading) {
            return;
        }
        loading = true;

        // Always fetches offset 0. The subscribe action (views: progress, list) runs in place, on
        // the calling main thread, and results come back on the main thread.
        Completable.fromAction(onSubscribe)
                .subscribeOn(Schedulers.trampoline())
                .andThen(requestShops(0))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((Consumer<ShopListResponse>) response -> {
                    // Clearing here makes refetched rows number from 0 and the next page offset
                    // count only this page.
                    shopsByCategory.clear();
                    setOffline(response.isOffline());
                })
                .concatMap(response -> {
                    return createBannerItems(response)
                            .cast(ListItem.class)
                            .concatWith(createShopItems(response))
                            .toList()
                            .toFlowable();
                })
                .subscribe(
                        (Consumer<List>) items -> {
                            // Replaces the adapter contents. The notify waits until completion,
                            // after loading is reset.
                            adapter.getItems().clear();
                            ((List) adapter.getItems()).addAll(items);
                        },
                        (Consumer<Throwable>) e -> {
                            loading = false;
                            onError.run();

                            // A failed load only changes the screen when no shops are held. Then
                            // it shows the failure view (network or other), empties the adapter
                            // and hides the snackbar. Otherwise the rows already shown stay.
                            if (shopsByCategory.isEmpty()) {
                                if (e instanceof NetworkFailureException) {
                                    showNetworkError();
                                } else {
                                    showServerError();
                                }
                                adapter.getItems().clear();
                                adapter.notifyDataSetChanged();
                                offlineSnackbar.hide();
                            }
                        },
                        () -> {
                            loading = false;
                            onComplete.run();
                            adapter.notifyDataSetChanged();
                            // Completion with no shop rows shows the empty view even if a banner
                            // row was added.
                            if (!shopsByCategory.isEmpty()) {
                                showList();
                            } else {
                                showEmptyView();
                            }
                        }
                );
    }

    private void setOffline(boolean offline) {
        this.offline = offline;
        updateOfflineSnackbar();
    }

    /**
     * The snackbar is shown only while offline and this page is the visible one; every other case
     * hides it.
     */
    private void updateOfflineSnackbar() {
        if (!offline) {
            offlineSnackbar.hide();
        } else if (getUserVisibleHint()) {
            offlineSnackbar.show();
        } else {
            offlineSnackbar.hide();
        }
    }

    /**
     * While a load is running, a pull only ends the indicator and re-checks the snackbar.
     * Otherwise it reloads the first page without the overlay or clearing the map up front.
     * Success calls refreshComplete(true, 1500L), and failure calls refreshComplete(false, 0L).
     */
    private void refreshShops() {
        if (loading) {
            hideRefreshIndicator();
            updateOfflineSnackbar();
            return;
        }
        screenTracker.reset();
        runWithLoading(
                () -> adapter.setScrolled(false),
                () -> showRefreshIndicator(),
                () -> hideRefreshIndicator()
        );
    }

    /**
     * Acts only while the layout is in the refreshing state, so it is harmless after a non-pull
     * load.
     */
    private void hideRefreshIndicator() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.refreshComplete(false, 0L);
        }
    }

    private void showRefreshIndicator() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.refreshComplete(true, 1500L);
        }
    }

    private void loadMoreIfNeeded() {
        // Needs a next page reported by the last response, no running fetch, and at least one
        // loaded category.
        if (hasMore && !loading && !shopsByCategory.isEmpty()) {
            loadMoreShops();
        }
    }

    private void loadMoreShops() {
        if (loading) {
            return;
        }
        loading = true;

        // number of shops loaded so far is the offset of the next page
        Integer offset = Observable.fromIterable(shopsByCategory.values())
                .map(List::size)
                .reduce((total, size) -> total + size)
                .blockingGet(0);

        // The loading footer shows before the request is sent.
        Completable.fromAction(this::showLoadingItem)
                .subscribeOn(Schedulers.trampoline())
                .andThen(requestShops(offset))
                .concatMap(response -> {
                    // Later pages add only shop rows, never a banner.
                    return createShopItems(response)
                            .cast(ListItem.class)
                            .toList()
                            .toFlowable();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (Consumer<List>) items -> ((List) adapter.getItems()).addAll(items),
                        (Consumer<Throwable>) error -> {
                            // On error the rows stay and hasMore is unchanged, so reaching the
                            // bottom again retries the same offset.
                            loading = false;
                            hideLoadingItem();
                        },
                        () -> {
                            loading = false;
                            hideLoadingItem();

                            // The adapter holds offset shop rows before the append, plus a
                            // leading banner row when one is present.
                            int start = offset;
                            if (!adapter.getItems().isEmpty() && !(adapter.getItems().get(0) instanceof ShopItem)) {
                                start++;
                            }
                            // Example: a banner row plus 25 shops, then 25 more, gives 51 items.
                            // The start is 25 + 1 = 26, so 25 rows are reported as inserted.
                            int added = adapter.getItems().size() - start;
                            if (added > 0) {
                                adapter.notifyItemRangeInserted(start, added);
                                showList();
                            }
                        }
                );
    }

    private void clearShops() {
        shopsByCategory.clear();
    }

    private void saveScrollPosition() {
        // Skipped when nothing is laid out, so an empty list keeps any earlier saved position.
        if (shopsRecyclerView.getChildCount() > 0) {
            savedPosition = layoutManager.findFirstVisibleItemPosition();
            View topChild = shopsRecyclerView.getChildAt(0);
            savedOffset = (topChild != null) ? topChild.getTop() : 0;
        }
    }

    private void restoreScrollPosition() {
        // Works only once: the reset keeps later loads from jumping back to this position.
        if (savedPosition >= 0) {
            layoutManager.scrollToPositionWithOffset(savedPosition, savedOffset);
            savedPosition = -1;
            savedOffset = 0;
        }
    }

    private void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    private void showProgress() {
        // The white background hides the list behind the overlay; a second call does nothing.
        if (progressView == null) {
            progressView = LayoutInflater.from(progressLayout.getContext())
                    .inflate(R.layout.view_common_progressbar, progressLayout, false);
            progressView.setBackgroundColor(Color.WHITE);
            progressLayout.addView(progressView);
        }
    }

    private void hideProgress() {
        if (progressView != null) {
            progressLayout.removeView(progressView);
            progressView = null;
        }
    }

    private void showLoadingItem() {
        adapter.showLoadingFooter();
    }

    private void hideLoadingItem() {
        adapter.hideLoadingFooter();
    }

    private void showList() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        dataLoadFailureView.hide();
        dataEmptyView.hide();
    }

    private void showEmptyView() {
        swipeRefreshLayout.setVisibility(View.GONE);
        dataLoadFailureView.hide();
        // The picture follows the saved radius. Any value other than 3km or 5km, 7km included,
        // uses the 7km picture.
        switch (loadCategoryResult().getRadiusFilter()) {
            case RADIUS_3KM:
                dataEmptyView.show(R.drawable.far_away_3km);
                break;
            case RADIUS_5KM:
                dataEmptyView.show(R.drawable.far_away_5km);
                break;
            default:
                dataEmptyView.show(R.drawable.far_away_7km);
        }
    }

    /**
     * Adds getTop/getLeft up the parent chain until the fragment's root view. Example: an icon at
     * top 10 inside a row at top 300 inside a list at top 56 gives top 366. When the loop stops at
     * the root, right and bottom add the root's size; if it runs out of parents first, they stay
     * 0.
     */
    private Rect computeRect(View view) {
        Rect rect = new Rect();
        View currentView = view;

        while (currentView != null && currentView != getView()) {
            rect.top += currentView.getTop();
            rect.left += currentView.getLeft();
            currentView = (View) currentView.getParent();
        }
        if (currentView != null) {
            rect.right = rect.left + currentView.getWidth();
            rect.bottom = rect.top + currentView.getHeight();
        }
        return rect;
    }

    /** Loads the list again from its first page, back at the top (the options or the location changed). */
    public void refresh() {
        resetAndReload();
    }

    public void resetAndReload() {
        // Clears the map before the fetch and scrolls to the top on success or failure. It is
        // ignored while a load is running.
        adapter.setScrolled(false);
        screenTracker.reset();
        runWithProgress(
                () -> {
                    showProgress();
                    clearShops();
                },
                () -> {
                    hideProgress();
                    layoutManager.scrollToPosition(0);
                }
        );
    }

    /**
     * Widens the radius one step, 3km to 5km or 5km to 7km, and saves it. Once saved, the pager
     * activity refreshes its fragments. At 7km nothing happens.
     */
    private void onRetryEmpty() {
        CategoryResult currentCategory = loadCategoryResult();
        CategoryResult nextCategory = nextRadiusFilter(currentCategory);

        if (nextCategory != null) {
            saveCategory(nextCategory, () -> {
                if (getActivity() instanceof ShopListPagerActivity) {
                    ((ShopListPagerActivity) getActivity()).refreshFragments();
                }
            });
        }
    }

    /**
     * Returns null for 7km or any other radius, meaning there is no wider step.
     */
    private CategoryResult nextRadiusFilter(CategoryResult current) {
        if (current.getRadiusFilter() == Codes.RadiusFilter.RADIUS_3KM) {
            return current.toBuilder().radiusFilter(Codes.RadiusFilter.RADIUS_5KM).build();
        } else if (current.getRadiusFilter() == Codes.RadiusFilter.RADIUS_5KM) {
            return current.toBuilder().radiusFilter(Codes.RadiusFilter.RADIUS_7KM).build();
        }
        return null;
    }

    /**
     * onComplete runs only from the observer's completion callback, and any exception it throws is
     * dropped there.
     */
    private void saveCategory(CategoryResult categoryResult, Action onComplete) {
        new SaveCategoryUseCase(SessionManager.getInstance(), DataProvider.getJobExecutor(), DataProvider.getPostExecutionThread())
                .execute(categoryResult, new DefaultObserver<Void>() {
                    @Override
                    public void onComplete() {
                        try {
                            onComplete.run();
                        } catch (Exception ignore) {
                        }
                    }
                });
    }

    private int lastVisiblePosition() {
        return layoutManager.findLastVisibleItemPosition();
    }

    /**
     * Collects rows from 0 through the last visible row, capped at the list size and at 100, and
     * keeps only shop rows. Example: last visible 7 of 40 items gives subList(0, 8), or 7 shops if
     * row 0 is the banner. Nothing laid out gives -1 + 1 = 0, an empty result.
     */
    public List<ShopItem> getVisibleItems() {
        List<ShopItem> items;
        if (getView() == null || adapter.getItems().isEmpty()) {
            items = ImmutableList.of();
        } else {
            int lastVisiblePosition = lastVisiblePosition();
            int lastPosition = Math.min(
                    Math.min(lastVisiblePosition + 1, adapter.getItems().size()),
                    100
            );
            items = (List) Observable.fromIterable(((List) adapter.getItems()).subList(0, lastPosition))
                    .filter(item -> item instanceof ShopItem)
                    .cast(ShopItem.class)
                    .toList()
                    .blockingGet();
        }
        return items;
    }

    /** The shop rows this page shows now (up to the last visible), for the pager's tab and exit logs. */
    public List<ShopItem> getShopItems() {
        return getVisibleItems();
    }

    public void enableBanner() {
        // Affects only the next first-page load; rows already shown are not changed.
        bannerEnabled = true;
    }

    private void hideAdTooltip() {
        // Does nothing when the tooltip is already hidden, so it can be called on every scroll.
        if (adTooltipTextView.getVisibility() == View.VISIBLE) {
            adTooltipTextView.setVisibility(View.GONE);
            if (tooltipAnchor != null) {
                tooltipAnchor.setSelected(false);
            }
        }
    }

    private void showNetworkError() {
        // Hides the footer and the list and shows the failure view; the retry there calls
        // reloadShops.
        adapter.hideLoadingFooter();
        swipeRefreshLayout.setVisibility(View.GONE);
        dataEmptyView.hide();
        dataLoadFailureView.show();
    }

    private void showServerError() {
        // Leaves the screen in the same state as showNetworkError.
        adapter.hideLoadingFooter();
        swipeRefreshLayout.setVisibility(View.GONE);
        dataEmptyView.hide();
        dataLoadFailureView.show();
    }

    private void trackVisibleItems() {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // Positions are -1 when nothing is laid out. The loop is also bounded by the adapter's
        // count.
        if (first < 0 || last < 0) {
            return;
        }
        for (int i = first; i <= last && i < adapter.getItemCount(); i++) {
            ListItem listItem = adapter.getItem(i);
            if (listItem instanceof ShopItem) {
                ShopItem shopItem = (ShopItem) listItem;
                screenTracker.trackImpression(
                        shopItem.getShop().getShopNumber(),
                        toScreenType(shopItem),
                        shopItem.getIndex(),
                        shopItem.getSectionCode()
                );
            }
        }
    }

    /**
     * Called by the adapter when a row is shown; it logs the same fields as trackVisibleItems.
     */
    private void trackShopShown(ShopItem item) {
        EatoutShop shop = item.getShop();
        screenTracker.trackImpression(
                shop.getShopNumber(),
                toScreenType(item),
                item.getIndex(),
                item.getSectionCode()
        );
    }

    private void trackShopClick(ShopItem item) {
        EatoutShop shop = item.getShop();
        ScreenTracker.ScreenType screenType = toScreenType(item);

        screenTracker.trackClick(shop.getShopNumber(), screenType, item.getIndex(), item.getSectionCode());
    }

    /**
     * Order matters: any non-null group whose ad is inactive is READY before the codes are
     * compared. An active group matching none of the three codes, or a null group, gives FREE.
     */
    private ScreenTracker.ScreenType toScreenType(ShopItem shopItem) {
        EatoutShop shop = shopItem.getShop();
        String shopGroup = shop.getAdGroupCode();

        ScreenTracker.ScreenType screenType;
        if (shopGroup != null && !shop.isAdActive()) {
            screenType = ScreenTracker.ScreenType.READY;
        } else if (Objects.equal(shopGroup, Codes.ShopGroupType.SUPER_LIST.getCode())) {
            screenType = ScreenTracker.ScreenType.SUPER_LIST;
        } else if (Objects.equal(shopGroup, Codes.ShopGroupType.POWER_CALL.getCode())) {
            screenType = ScreenTracker.ScreenType.POWER_CALL;
        } else if (Objects.equal(shopGroup, Codes.ShopGroupType.ULTRA_CALL.getCode())) {
            screenType = ScreenTracker.ScreenType.ULTRA_CALL;
        } else {
            screenType = ScreenTracker.ScreenType.FREE;
        }

        return screenType;
    }

    /**
     * The immediate threads deliver the callback during create, so blockingGet returns at once. A
     * failed read yields defaults: all foods, default sort and 3km radius.
     */
    private CategoryResult loadCategoryResult() {
        return Single.create(((SingleOnSubscribe<CategoryResult>) emitter ->
                new ShopListUseCase(SessionManager.getInstance(),
                        DataProvider.getImmediateThread(),
                        DataProvider.getImmediateThread()).execute(
                        new DefaultObserver<CategoryResult>() {
                            @Override
                            public void onNext(CategoryResult categoryResult) {
                                emitter.onSuccess(categoryResult);
                            }

                            @Override
                            public void onError(Throwable e) {
                                emitter.onSuccess(CategoryResult.builder()
                                        .foodFilter(Codes.FoodFilter.ALL)
                                        .sortType(Codes.SortType.DEFAULT)
                                        .radiusFilter(Codes.RadiusFilter.RADIUS_3KM)
                                        .build()
                                );
                            }
                        }
                ))
        ).blockingGet();
    }
}
