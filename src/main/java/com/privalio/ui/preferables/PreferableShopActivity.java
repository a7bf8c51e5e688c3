/*
 * Shows favourite shops in a tabbed pager and reloads them from FavoriteRepository on every
 * onResume, using the current address and the token for the session's user. Responses are
 * converted to FavoriteShopResult and handed to ShopPagerAdapter on the main thread, while the
 * views switch between progress bar, failure view and pager. On error, if the address code is
 * empty or "000000000000", a result is built from locally stored favourites of each type.
 * Otherwise a fallback reads the address's stored result and marks it cached; if that also fails,
 * the failure view is shown. Tab switches and onPause log analytics with the shops of the previous
 * or current page.
 */
package com.privalio.ui.preferables;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.analytics.tracker.AnalyticsTracker;
import com.privalio.presentation.base.BaseActivity;
import com.privalio.constants.ShopConstants.FavoriteType;
import com.privalio.data.auth.TokenProvider;
import com.privalio.data.dto.FavoriteShopsDto;
import com.privalio.data.model.address.UserAddress;
import com.privalio.data.repository.source.address.AddressDataSource;
import com.privalio.data.repository.source.favorite.FavoriteRepository;
import com.privalio.data.repository.source.local.LocalDataSource;
import com.privalio.data.repository.source.local.LocalDataSourceFactory;
import com.privalio.data.provider.DataProvider;
import com.privalio.domain.exception.NotFoundException;
import com.privalio.domain.rx.FallbackTransformers;
import com.privalio.domain.model.SessionManager;
import com.privalio.domain.session.SessionState;
import com.galradex.item.FranchiseShopItem;
import com.privalio.model.shop.favorite.FavoriteShopResult;
import com.privalio.presentation.widget.LoadingFailView;
import com.privalio.util.StringUtils;
import com.privalio.util.ToastUtils;
import com.privalio.widget.PagerSlidingTabStrip;
import com.google.gson.Gson;
import com.renrinex.R;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class PreferableShopActivity extends BaseActivity {

    @BindView(R.id.tab_container)
    PagerSlidingTabStrip tab;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;

    @BindView(R.id.load_fail_view)
    LoadingFailView loadingFailureView;

    private ShopPagerAdapter adapter;
    /**
     * Stays -1 until the first tab selection. For -1, getPageName returns null and getShopsAt
     * returns an empty list.
     */
    private int lastPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferable_shop);
        setStowNavigationView(false);

        ButterKnife.bind(this);

        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        loadShops();
    }

    @Override
    protected void onPause() {
        sendPageExitLog();

        super.onPause();
    }

    @Override
    public String getAnalyticsScreenName() {
        return null;
    }

    public String getPageName(int position) {
        if (position < 0) {
            return null;
        }

        // Prefixes the adapter's page path; for example, a path of "/X" gives "/Nav/Favorite/X".
        return "/Nav/Favorite" + adapter.getPagePath(position);
    }

    private void showViewPager() {
        mViewPager.setVisibility(View.VISIBLE);
    }

    private void hideViewPager() {
        mViewPager.setVisibility(View.GONE);
    }

    private void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        ToastUtils.hideProgressBar(getBaseContext(), mProgressBar);
    }

    private void showLoadFail() {
        loadingFailureView.showFailView();
    }

    private void hideLoadFail() {
        loadingFailureView.hideFailView();
    }

    private void setupViews() {
        adapter = new ShopPagerAdapter(PreferableShopActivity.this, getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // Converts 4 dp to pixels using the screen density, truncated by the int cast; at a
        // density of 2 this gives 8 px.
        mViewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Converts 12 dp in the same way; at a density of 3 the text size is 36 px.
        tab.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, metrics));
        tab.setViewPager(mViewPager);
        tab.setOnTabSelectedListened(tabListener);

        // Retry re-runs the whole load, including the reset of views at its start.
        loadingFailureView.setOnRetryClick(view -> loadShops());
    }

    /**
     * Runs on every onResume and on retry. It first resets the view state (failure hidden,
     * progress shown, pager hidden), so only one of the outcome branches below makes the pager
     * visible again.
     */
    private void loadShops() {
        hideLoadFail();
        showProgress();
        hideViewPager();

        UserAddress info = AddressDataSource.getInstance().getCurrentAddress();
        SessionState sessionState = SessionManager.getInstance().getSession().getValue();

        // Fetch and conversion run on the background scheduler; callbacks run on the foreground
        // one. The adapter update is posted to the pager's queue, so it runs after the pager has
        // been made visible in this callback.
        FavoriteRepository.getInstance()
                .getFavorites(TokenProvider.getInstance().getToken(sessionState.getUserId()), info.getAddressCode(), info.getRegionCode())
                .map(parseResponse())
                .subscribeOn(DataProvider.background().getScheduler())
                .observeOn(DataProvider.foreground().getScheduler())
                .subscribe(response -> {
                    hideLoadFail();
                    hideProgress();
                    showViewPager();

                    mViewPager.post(() -> {
                        adapter.setResult(response);
                        adapter.refresh();
                    });
                }, error -> handleLoadError(error, info));
    }

    /**
     * Maps the DTO onto FavoriteShopResult by serialising it to JSON with Gson and parsing it
     * back, so fields are matched by their JSON names.
     */
    private Function<FavoriteShopsDto, FavoriteShopResult> parseResponse() {
        return dto -> {
            Gson gson = new Gson();
            return gson.fromJson(gson.toJson(dto), FavoriteShopResult.class);
        };
    }

    private void handleLoadError(Throwable error, UserAddress info) {
        // For an empty or all-zero address code, no stored server result is tried. The pager is
        // filled from favourites stored per type instead, and the failure view is not shown.
        if ("000000000000".equals(info.getAddressCode()) || StringUtils.isEmpty(info.getAddressCode())) {
            hideProgress();
            showViewPager();

            mViewPager.post(() -> {
                FavoriteShopResult result = buildResult(true);
                adapter.setResult(result);
                adapter.refresh();
            });
        } else {
            // Flowable.error re-emits the original error, and the cast only sets the stream's
            // type, so that FallbackTransformers.withFallback is applied with loadCachedData(info)
            // as the fallback source.
            Flowable.error(error)
                    .cast(FavoriteShopResult.class)
                    .compose(FallbackTransformers.withFallback(loadCachedData(info), "MyShop", "MyShop"))
                    .subscribeOn(DataProvider.background().getScheduler())
                    .observeOn(DataProvider.foreground().getScheduler())
                    .subscribe(cachedResult -> {
                        hideProgress();
                        hideLoadFail();

                        // Marks the fallback result as cached before the adapter receives it.
                        cachedResult.setCached(true);

                        showViewPager();
                        mViewPager.post(() -> {
                            adapter.setResult(cachedResult);
                            adapter.refresh();
                        });
                    }, loadingFailure -> {
                        hideProgress();
                        showLoadFail();
                        hideViewPager();
                    });
        }
    }

    /**
     * Reads the result stored under the address code and the data source's cache key. Any
     * exception during creation or reading is wrapped in NotFoundException, so the subscriber sees
     * a single error type.
     */
    private Flowable<FavoriteShopResult> loadCachedData(UserAddress info) {
        return Flowable.create(emitter -> {
            try {
                LocalDataSource localServerDataSource = LocalDataSourceFactory.create();
                FavoriteShopResult result = (FavoriteShopResult) localServerDataSource.read(info.getAddressCode(), localServerDataSource.getCacheKey(), FavoriteShopResult.class);
                emitter.onNext(result);
                emitter.onComplete();
            } catch (Exception exception) {
                emitter.onError(new NotFoundException(exception));
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Fills the favourite, call and baro groups from loadFavoritesByType. This is called inside a
     * runnable posted to the pager, so the blocking reads below run on the main thread.
     */
    private FavoriteShopResult buildResult(boolean cached) {
        FavoriteShopResult result = new FavoriteShopResult();
        result.getFavoriteGroup().setShops(loadFavoritesByType(FavoriteType.FAVORITE));
        result.getCallGroup().setShops(loadFavoritesByType(FavoriteType.CALL));
        result.getBaroGroup().setShops(loadFavoritesByType(FavoriteType.BARO));
        result.setCached(cached);

        return result;
    }

    /**
     * Flattens the stored raw list, then turns each element into a FranchiseShopItem by a Gson
     * JSON round trip. The message is cleared, and blockingGet waits for the full list.
     */
    private List<FranchiseShopItem> loadFavoritesByType(FavoriteType favoriteFoodType) {
        Gson gson = new Gson();

        // 더미 매장 ID로 저장된 목록을 불러온다.
        return FavoriteRepository.getInstance()
                .getCachedFavorites(favoriteFoodType, "000000000000")
                .flatMapIterable((Function<List, Iterable<Object>>) list -> list)
                .map(gson::toJson)
                .map(json -> gson.fromJson(json, FranchiseShopItem.class))
                .map(shop -> {
                    shop.setMessage((String) null);
                    return shop;
                })
                .toList()
                .blockingGet();
    }

    private void sendPageExitLog() {
        // Unlike the ranking pager, there is no tab-count check here; the current page's fragment
        // is cast to ShopPageFragment to read its shops.
        if (adapter != null && mViewPager != null) {
            int currentPosition = mViewPager.getCurrentItem();
            ShopPageFragment fragment = (ShopPageFragment) adapter.getFragment(currentPosition);
            List<FranchiseShopItem> shops = fragment.getShops();
            String pageName = getPageName(currentPosition);
            AnalyticsTracker.getInstance().logFavoritePageExit(pageName, shops);
        }
    }

    /**
     * For example, moving from tab 1 to tab 0 logs the page names for 0 and 1 with the shops of
     * page 1; lastPosition then becomes 0.
     */
    private PagerSlidingTabStrip.OnTabSelectedListener tabListener = new PagerSlidingTabStrip.OnTabSelectedListener() {
        @Override
        public void onTabSelected(int position) {
            String currentPageName = getPageName(position);
            String previousPageName = getPageName(lastPosition);

            List<FranchiseShopItem> shops = getShopsAt(lastPosition);
            AnalyticsTracker.getInstance().logFavoriteTabSelected(currentPageName, previousPageName, shops);

            setLastPosition(position);
        }
    };

    /**
     * Only -1 gives a new empty list; any other value indexes the adapter's fragments.
     */
    private List<FranchiseShopItem> getShopsAt(int position) {
        if (position != -1) {
            return ((ShopPageFragment) adapter.getFragment(position)).getShops();
        }

        return new ArrayList<>();
    }

    private void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }
}
